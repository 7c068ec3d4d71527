/*
 * Holds filter state shared by observers of one collection: an order type and a sort value, each a
 * LiveData created lazily on first request, plus the collection id. The nested Factory lets a
 * ViewModelProvider build the model with that id.
 */
package net.duohuo.magappx.collection.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ContentCollectionViewModel  extends ViewModel {

    private MutableLiveData<Integer> orderType;
    private MutableLiveData<String> sort;

    private String collectionId;

    public ContentCollectionViewModel() {
    }

    public ContentCollectionViewModel(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * Lazy creation means every caller gets the same instance, created on the first call, so
     * observers and setters share it.
     */
    public MutableLiveData<Integer> getOrderType() {
        if (orderType == null) {
            orderType = new MutableLiveData<>();
        }
        return orderType;
    }

    public MutableLiveData<String> getSort() {

        if (sort == null) {
            sort = new MutableLiveData<>();
        }
        return sort;

    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * create passes the stored id to the model class's constructor that takes one String, found by
     * reflection.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private String collectionId;

        public Factory(String collectionId) {
            this.collectionId = collectionId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                // getConstructor finds only public constructors, so the class needs a public
                // (String) constructor; any reflection failure becomes a RuntimeException naming
                // the class.
                return modelClass.getConstructor(String.class).newInstance(collectionId);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }

    }

}
