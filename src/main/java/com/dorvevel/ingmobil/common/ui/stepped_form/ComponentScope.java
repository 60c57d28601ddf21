/*
 * A key-value store for form components: update writes a value and then calls each registered
 * listener in the order they were added, while updateSilent writes without notifying anyone. A
 * listener added twice is called twice per update, and each remove call drops one registration.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

// store values in Map<String, Object>s
// no two components can use the same key
public class ComponentScope {

    private Map<String, Object> values = new HashMap<>();
    private LinkedList<ComponentScopeChangeListener> listeners = new LinkedList<>();

    /**
     * Listeners run synchronously after the put, so getValue inside a callback already returns the
     * new value.
     */
    public void update(String key, Object value) {
        values.put(key, value);
        for (ComponentScopeChangeListener listener : listeners) {
            listener.onComponentScopeChange(key, value);
        }
    }

    public void updateSilent(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    /**
     * Separates a key stored with a null value from an absent key, which getValue alone cannot do.
     */
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void addComponentScopeChangeListener(ComponentScopeChangeListener listener) {
        listeners.add(listener);
    }

    public void removeComponentScopeChangeListener(ComponentScopeChangeListener listener) {
        listeners.remove(listener);
    }

    public interface ComponentScopeChangeListener {
        void onComponentScopeChange(String key, Object value);
    }
}
