/*
 * Shows a titled list of repo rates with an optional subtitle and note, fed through
 * RepoRateAdapter. getView builds a fresh adapter and attaches it only when rates already exist.
 * setList and setFilter work on that adapter and list view, so both must come after getView.
 * setList also publishes the rates as the form value, while setFilter only changes which term
 * column the adapter reads.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.RepoRate;
import com.dorvevel.networking.model.common.RepoTermWithDayCount;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.RepoRateAdapter;

public class ComponentAdapterRepoRateList extends FormComponentAdapter<ArrayList<RepoRate>> implements Serializable {
    RepoRateAdapter adapter;
    private String note;
    /**
     * Stays null with the third constructor until setList provides the rates.
     */
    private ArrayList<RepoRate> rates;
    private transient ListView rateListView;
    private String subtitle;
    private transient TextView subtitleView;
    private String title;
    private transient TextView titleView;
    private transient TextView noteView;

    public ComponentAdapterRepoRateList(String tag, String title, String subtitle, String note, ArrayList<RepoRate> rates) {
        super(tag);
        this.rates = rates;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
    }

    /**
     * Subtitle and note stay null with this constructor, so their text views are given null text.
     */
    public ComponentAdapterRepoRateList(String tag, String title, ArrayList<RepoRate> rates) {
        super(tag);
        this.rates = rates;
        this.title = title;
    }

    public ComponentAdapterRepoRateList(String tag, String title, String subtitle, String note) {
        super(tag);
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_repo_rate_list, viewGroup, false);
        this.titleView = (TextView) inflate.findViewById(R.id.tvTitle);
        this.subtitleView = (TextView) inflate.findViewById(R.id.tvSubTitle);
        this.noteView = (TextView) inflate.findViewById(R.id.tvRepoNote);
        this.rateListView = (ListView) inflate.findViewById(R.id.rateListView);
        this.titleView.setText(this.title);
        this.subtitleView.setText(this.subtitle);
        this.noteView.setText(this.note);
        // The adapter is built with the host activity, not the context argument, and a new one
        // replaces the old on each getView.
        this.adapter = new RepoRateAdapter(getActivity());
        // Without rates the list view keeps no adapter until setList is called.
        if (this.rates != null) {
            this.adapter.setRates(this.rates);
            this.rateListView.setAdapter(this.adapter);
        }
        return inflate;
    }

    public void showValueOnUI() {
    }

    /**
     * Needs getView to have run, since both adapter and rateListView are set there.
     */
    public void setList(ArrayList<RepoRate> rates) {
        this.rates = rates;
        setValue(this.rates);
        this.adapter.setRates(this.rates);
        this.rateListView.setAdapter(this.adapter);
    }

    public void setFilter(RepoTermWithDayCount repoTermWithDayCount) {
        // The term key is parsed as a decimal int, so "3" selects index 3; a key that is not a
        // number throws NumberFormatException.
        this.adapter.termIndex = Integer.parseInt(repoTermWithDayCount.getKey());
        this.adapter.setRates(this.rates);
        // Setting the adapter again makes the list view rebuild its rows with the new term index.
        this.rateListView.setAdapter(this.adapter);
    }
}
