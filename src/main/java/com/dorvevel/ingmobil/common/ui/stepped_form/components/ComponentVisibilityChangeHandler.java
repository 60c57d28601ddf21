/*
 * Turns scope-change callbacks into hide or show decisions. On each state change the subclass's
 * shouldHide receives the component's scope, the tag that changed and the new value, and its
 * answer is passed to setHidden.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;

public abstract class ComponentVisibilityChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public void onComponentStateChange(FormComponentAdapter component, String componentTag, Object newValue) {
        component.setHidden(shouldHide(component.getComponentScope(), componentTag, newValue));
    }

    public abstract boolean shouldHide(ComponentScope componentScope, String componentTag, Object newValue);
}
