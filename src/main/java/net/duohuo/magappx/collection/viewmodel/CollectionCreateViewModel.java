/*
 * getRefresh and getCover return the same LiveData objects on every call, so every observer of one
 * ViewModel shares the refresh flag and the cover; setCoverId stores the uploaded id beside them
 * without notifying anyone.
 */
package net.duohuo.magappx.collection.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The collections list's refresh flag (set when a collection was created), and the create
 * screen's cover: its local path or url, and its uploaded id.
 */
public class CollectionCreateViewModel extends ViewModel {
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();
    private final MutableLiveData<String> cover = new MutableLiveData<>();
    private String coverId;

    public MutableLiveData<Boolean> getRefresh() {
        return refresh;
    }

    public MutableLiveData<String> getCover() {
        return cover;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }
}
