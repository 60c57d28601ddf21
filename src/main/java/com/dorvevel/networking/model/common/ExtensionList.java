package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ExtensionList implements Serializable {

    @SerializedName("Option1")
    private String option1;

    @SerializedName("Option2")
    private String option2;

    @SerializedName("Option3")
    private String option3;

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }
}
