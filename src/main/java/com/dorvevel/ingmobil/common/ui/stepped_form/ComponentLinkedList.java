package com.dorvevel.ingmobil.common.ui.stepped_form;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Special cases of LinkedList to allow direct access of components
 * by their tag property. To add components to the list, the tag property
 * needs to be set already.
 */
public class ComponentLinkedList extends LinkedList<FormComponentAdapter> {

    /**
     * Maps each tag to the list position it had when add(FormComponentAdapter) was called. No
     * other insertion or removal updates it.
     */
    private HashMap<String, Integer> tagIndices = new HashMap<>();

    @Override
    public boolean add(FormComponentAdapter formComponent) {
        // Empty tags are not indexed. A repeated tag points at the latest component.
        if (!formComponent.getTag().equals("")) {
            tagIndices.put(formComponent.getTag(), this.size());
        }

        return super.add(formComponent);
    }

    /**
     * Retrieves a FormComponentAdapter from the list by its tag property.
     */
    public FormComponentAdapter getComponent(String tag) {
        // An unknown tag yields a null index, which fails on unboxing with a NullPointerException.
        return this.get(tagIndices.get(tag));
    }
}
