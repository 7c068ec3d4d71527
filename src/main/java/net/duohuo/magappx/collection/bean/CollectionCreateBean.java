package net.duohuo.magappx.collection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the create/edit screen sends; an id means the collection exists and is being edited.
 */
public class CollectionCreateBean implements Parcelable {
    public String id;
    public String collectionCover;
    public String coverId;
    public String collectionTitle;
    public String collectionDes;
    public String collectOpen;
    public String uploadType = "pic";

    public CollectionCreateBean() {
    }

    protected CollectionCreateBean(Parcel in) {
        id = in.readString();
        collectionCover = in.readString();
        coverId = in.readString();
        collectionTitle = in.readString();
        collectionDes = in.readString();
        collectOpen = in.readString();
        uploadType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(collectionCover);
        dest.writeString(coverId);
        dest.writeString(collectionTitle);
        dest.writeString(collectionDes);
        dest.writeString(collectOpen);
        dest.writeString(uploadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectionCreateBean> CREATOR = new Creator<CollectionCreateBean>() {
        @Override
        public CollectionCreateBean createFromParcel(Parcel in) {
            return new CollectionCreateBean(in);
        }

        @Override
        public CollectionCreateBean[] newArray(int size) {
            return new CollectionCreateBean[size];
        }
    };
}
