/*
 * Holds one store product, together with the app's own checked flag, and carries it between
 * components as a Parcel. The Parcel constructor reads all twelve fields in the same order
 * writeToParcel writes them, so a field added to one must go at the same place in the other.
 * display_price, original_price and goo_price are text, and nothing here converts them to numbers.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the store: a coin pack, a VIP plan, a card pack or an offer pack.
 */
public class Product implements Parcelable {

    private int id;
    /** 1 and 4 are VIP plans. */
    private int type;
    private String name;
    private String display_unit;
    private String display_price;
    private String original_price;
    /** The price charged, as text. */
    private String goo_price;
    private String bonus_describe;
    /** e.g. "50% OFF". */
    private String discount;
    /** The picture of an offer shown as a whole picture. */
    private String link_url;
    /** The level of an offer pack. */
    private String sign;
    /** Chosen in a product list; set by the app. */
    private boolean checked;

    /**
     * Each read must match the write at the same position; one skipped string would shift every
     * later string, e.g. sign would take link_url's value.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
        display_unit = in.readString();
        display_price = in.readString();
        original_price = in.readString();
        goo_price = in.readString();
        bonus_describe = in.readString();
        discount = in.readString();
        link_url = in.readString();
        sign = in.readString();
        // checked is parcelled too, so a chosen product stays chosen after it is passed to another
        // screen and rebuilt.
        checked = in.readByte() != 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getGoo_price() {
        return goo_price;
    }

    public String getBonus_describe() {
        return bonus_describe;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getSign() {
        return sign;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Changes this product only; keeping one product checked in a list is left to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(display_unit);
        dest.writeString(display_price);
        dest.writeString(original_price);
        dest.writeString(goo_price);
        dest.writeString(bonus_describe);
        dest.writeString(discount);
        dest.writeString(link_url);
        dest.writeString(sign);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
