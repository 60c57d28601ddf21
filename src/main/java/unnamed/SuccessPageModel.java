/*
 * Serializable description of a success page: title, animation resource, info block and display
 * flags. Callers such as SuccessData and AutomaticPaymentAction build it with the nested Builder,
 * whose build passes the builder's current values to the eight-argument constructor. SuccessData
 * puts the result into the intent under PAGE_MODEL, and being Serializable is what lets it travel
 * there.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import java.io.Serializable;

public final class SuccessPageModel implements Serializable {
    public int gifId;
    public String title;
    public boolean isPrimaryHtml;
    /**
     * The info must be serializable as well, or serializing the model fails with
     * NotSerializableException.
     */
    public SuccessPageInfo info;
    public boolean showCloseIcon;
    public boolean disableBlur;
    public boolean finishCurrentActivity;
    public boolean returnPrevPage = false;
    public boolean detailVisible;

    public SuccessPageModel(String title, int gifId, SuccessPageInfo info, boolean isPrimaryHtml, boolean showCloseIcon, boolean disableBlur, boolean finishCurrentActivity, boolean returnPrevPage) {
        this.title = title;
        this.gifId = gifId;
        this.info = info;
        this.isPrimaryHtml = isPrimaryHtml;
        this.showCloseIcon = showCloseIcon;
        this.disableBlur = disableBlur;
        this.finishCurrentActivity = finishCurrentActivity;
        this.returnPrevPage = returnPrevPage;
    }

    /**
     * Leaves every field at its Java default, so gifId is 0 and title and info are null, unlike
     * the builder, whose gifId starts at the success animation.
     */
    public SuccessPageModel() {

    }


    /**
     * Fluent builder in which each setter returns this for chaining. Fields never set keep these
     * initial values; gifId starts at R.raw.success_animation, the same default SuccessData applies.
     */
    public static final class Builder {
        public int gifId = R.raw.success_animation;
        public SuccessPageInfo info;
        public boolean showCloseIcon;
        public String title;
        public boolean isPrimaryHtml;
        private boolean disableBlur;
        private boolean returnPrevPage = false;
        /**
         * Has no fluent setter; being public, it is set by direct assignment, and build passes it
         * on as it is.
         */
        public boolean finishCurrentActivity;
        /** Set for a survey result page; nothing reads it yet. */
        public boolean resultNotification;

        public final SuccessPageModel.Builder title(String title) {
            this.title = title;
            return this;
        }

        public final SuccessPageModel.Builder gifId(int gifId) {
            this.gifId = gifId;
            return this;
        }

        public final SuccessPageModel.Builder info(SuccessPageInfo info) {
            this.info = info;
            return this;
        }

        public final SuccessPageModel.Builder isPrimaryHtml(boolean isPrimaryHtml) {
            this.isPrimaryHtml = isPrimaryHtml;
            return this;
        }

        public final SuccessPageModel.Builder disableBlur(boolean disableBlur) {
            this.disableBlur = disableBlur;
            return this;
        }

        public final SuccessPageModel.Builder showCloseIcon(boolean showCloseIcon) {
            this.showCloseIcon = showCloseIcon;
            return this;
        }

        public final SuccessPageModel.Builder returnPrevPage(boolean returnPrevPage) {
            this.returnPrevPage = returnPrevPage;
            return this;
        }

        /**
         * Creates a new model from the current builder values on each call, so changing one setter
         * and building again yields a second, separate model.
         */
        public final SuccessPageModel build() {
            return new SuccessPageModel(this.title, this.gifId, this.info, this.isPrimaryHtml, this.disableBlur, this.showCloseIcon, this.finishCurrentActivity, this.returnPrevPage);
        }
    }
}
