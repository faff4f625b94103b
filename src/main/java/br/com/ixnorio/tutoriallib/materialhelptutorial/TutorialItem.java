/*
 * Holds one tutorial page's texts and resource ids and flattens them into a Parcel, so a list of
 * them can travel in an Intent extra. The Parcel constructor reads the fields back in the same
 * order that writeToParcel writes them.
 */
package br.com.ixnorio.tutoriallib.materialhelptutorial;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * One tutorial page: a title, a text, a background colour and an image, passed to TutorialActivity
 * in the "tutorial_items" list.
 */
public class TutorialItem implements Parcelable {

    private final String title;
    private final String subtitle;
    /**
     * This is a colour resource id, not an ARGB value; the page turns it into a colour with
     * ContextCompat.getColor.
     */
    private final int backgroundColor;
    private final int image;

    public TutorialItem(String title, String subtitle, @ColorRes int backgroundColor, @DrawableRes int image) {
        this.title = title;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.image = image;
    }

    protected TutorialItem(Parcel in) {
        // The read order is title, subtitle, background colour, image. Reordering only this or
        // only writeToParcel would swap the two strings or the two ints.
        this(in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(backgroundColor);
        dest.writeInt(image);
    }

    @Override
    public int describeContents() {
        // Returns no flags, because the item holds no file descriptors.
        return 0;
    }

    public static final Creator<TutorialItem> CREATOR = new Creator<TutorialItem>() {
        @Override
        public TutorialItem createFromParcel(Parcel in) {
            return new TutorialItem(in);
        }

        @Override
        public TutorialItem[] newArray(int size) {
            return new TutorialItem[size];
        }
    };
}
