package com.dorvevel.networking.model.request.approval;

/**
 * Class defines section.
 */
public class ListSection {

    /**
     * Not annotated for Gson. Set only in the constructor and never changed afterwards.
     */
    private String mTitle;

    private int mPosition;

    public ListSection(String title, int position) {
        mTitle = title;
        mPosition = position;
    }

    /**
     * Returns title of section.
     *
     * @return Title of section.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns position of section.
     *
     * @return Position of section.
     */
    public int getPosition() {
        return mPosition;
    }
}
