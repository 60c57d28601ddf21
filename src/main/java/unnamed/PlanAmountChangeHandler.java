/*
 * Filters form component state changes down to one case and forwards it to the PlanChangeListener
 * given to the constructor. Only an adapter tagged "tag_prim_amount" counts, only for the keys
 * "tag_package", "tag_installment" and "tag_risk_address", and only with a non-null value; any
 * other combination is dropped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import org.jetbrains.annotations.NotNull;

// Notifies the listener when the premium amount component reacts to a package, installment or risk address change.
public final class PlanAmountChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    /**
     * Marked transient, so if this handler is ever Java-serialized the listener is not written and
     * is null after reading back.
     */
    private transient PlanChangeListener listener;

    @Override
    public void onComponentStateChange(FormComponentAdapter adapter, String key, Object value) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        // The three branches differ only in the key. Example: key "tag_installment" on the
        // "tag_prim_amount" adapter with a non-null value notifies once. A null value or a null
        // key falls through all three branches, since areEqual matches null only to null.
        if (Intrinsics.areEqual((Object) key, (Object) "tag_package") && Intrinsics.areEqual((Object) adapter.getTag(), (Object) "tag_prim_amount") && value != null) {
            listener.onComponentScopeChange();
        } else if (Intrinsics.areEqual((Object) key, (Object) "tag_installment") && Intrinsics.areEqual((Object) adapter.getTag(), (Object) "tag_prim_amount") && value != null) {
            listener.onComponentScopeChange();
        } else if (Intrinsics.areEqual((Object) key, (Object) "tag_risk_address") && Intrinsics.areEqual((Object) adapter.getTag(), (Object) "tag_prim_amount") && value != null) {
            listener.onComponentScopeChange();
        }
    }

    public PlanAmountChangeHandler(@NotNull PlanChangeListener planChangeListener) {
        Intrinsics.checkParameterIsNotNull(planChangeListener, "planChangeListener");
        this.listener = planChangeListener;
    }
}
