/*
 * Lists the image insert sources, each tied to an integer code from 0 to 2 that getImageInsertType
 * returns.
 */
package com.dorvevel.networking.model.mbr;

public enum ImageInsertTypeEnum {

    UNDEFINED(0),
    CAMERA(1),
    FACEBOOK(2);

    private int imageInsertType;

    ImageInsertTypeEnum(int imageInsertType) {
        this.imageInsertType = imageInsertType;
    }

    public final int getImageInsertType() {
        return imageInsertType;
    }
}
