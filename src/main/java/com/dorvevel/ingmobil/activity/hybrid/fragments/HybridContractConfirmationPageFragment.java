/*
 * Shows the contract documents of a hybrid flow as a list and sends the user to
 * HybridDocumentViewerActivity to read them. onAttach copies the document list, the email and two
 * flags out of the argument responses. onViewCreated builds the adapter and click handlers only
 * when that list exists. The list items and the approve button both start the viewer with the
 * whole list and a start index under request code HYBRID_CONFIRMATION_PAGE. The list returned by
 * the viewer reaches documentActivityResult through onActivityResult, which either continues the
 * flow with the documents and email or redraws the list for another round.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridDocumentViewerActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.adapters.HybridContractConfirmationListAdapter;
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetDocumentListInteractor;
import com.dorvevel.networking.model.common.hybrid.Document;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.response.hybrid.HibritGetDocumentListResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;
import java.util.List;

@FlowName(FlowActivityPosition.ContractConfirmationPage)
public class HybridContractConfirmationPageFragment extends BaseHybridFragment {

    /**
     * Request code used by both viewer launches and matched in onActivityResult; results with any
     * other request code are ignored here.
     */
    public static final int HYBRID_CONFIRMATION_PAGE = 55551;

    /**
     * Bundle keys under which documentActivityResult hands the approved documents and the email to
     * onContinue.
     */
    public static final String DOCUMENTS = "CONTRACTCONFORMATION_DOCUMENTS";
    public static final String EMAIL = "CONTRACTCONFORMATION_EMAILS";



    private NonScrollableListView listView;
    private HybridContractConfirmationListAdapter adapter;
    /**
     * Null until onAttach finds a document list response; while it is null, onViewCreated sets up
     * no adapter or listeners.
     */
    private ArrayList<Document> documents;
    private TextView titleView;
    private String email;
    private boolean approveButtonVisible;
    private Button approveButton;
    private boolean hasOrangeLimit;

    @Override
    public int getContentView() {
        return R.layout.fragment_hybrid_contract_confirmation_page;
    }

    /**
     * Returns a one-element list naming HybridGetDocumentListInteractor and its getDocumentList
     * method as the data this page needs.
     */
    @Override
    public List<InvokerObject> getNeededFields() {
        List<InvokerObject> invokerObjects = new ArrayList<>();
        InvokerObject object = new InvokerObject();
        object.setClazz(HybridGetDocumentListInteractor.class);
        object.setMethod("getDocumentList");
        invokerObjects.add(object);
        return invokerObjects;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = view.findViewById(R.id.documentListView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a document list there is nothing to show, so the adapter, the title view and the
        // approve button are left unbound.
        if (documents == null) {
            return;
        }

        adapter = new HybridContractConfirmationListAdapter(getContext(), documents);
        listView.setAdapter(adapter);
        titleView = view.findViewById(R.id.title);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips taps with no adapter item; otherwise the viewer opens at the tapped
                // position, for example 2 for the third document.
                if (parent == null || parent.getItemAtPosition(position) == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HybridDocumentViewerActivity.class);
                intent.putExtra("DOCUMENT_LIST", documents);
                intent.putExtra("SELECTED_DOCUMENT_INDEX", position);
                startActivityForResult(intent, HYBRID_CONFIRMATION_PAGE);
            }
        });

        approveButton = view.findViewById(R.id.btnApprove);
        // Visibility comes from the isApproveButtonVisible flag copied in onAttach.
        approveButton.setVisibility(approveButtonVisible ? View.VISIBLE : View.GONE);
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the first document that is not approved yet
                int index = 0;
                // Finds the first document whose getDocumentApprove is 0L, so approvals 1, 0, 0
                // give index 1. If none is 0L, or the list is empty, index stays 0.
                for (int i = 0; i < documents.size(); i++) {
                    if (documents.get(i).getDocumentApprove() == 0L) {
                        index = i;
                        break;
                    }
                }

                Intent intent = new Intent(getActivity(), HybridDocumentViewerActivity.class);
                intent.putExtra("DOCUMENT_LIST", documents);
                intent.putExtra("SELECTED_DOCUMENT_INDEX", index);
                startActivityForResult(intent, HYBRID_CONFIRMATION_PAGE);

            }
        });

        trackHybridAdobeState("sozlesmelistesi", hasOrangeLimit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HYBRID_CONFIRMATION_PAGE:
                // The viewer must send the list back under DOCUMENT_LIST. ALL_APPROVED defaults to
                // false, so a missing flag redraws the list instead of continuing.
                if (data != null && data.getSerializableExtra("DOCUMENT_LIST") != null) {
                    //noinspection unchecked
                    ArrayList<Document> documentList = (ArrayList<Document>) data.getSerializableExtra("DOCUMENT_LIST");
                    if (documentList != null) {
                        boolean allApproved = data.getBooleanExtra("ALL_APPROVED", false);
                        documentActivityResult(resultCode, documentList, allApproved);
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null || getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY) == null)
            return;
        //noinspection unchecked
        ArrayList<HibritResponse> responseArray = (ArrayList<HibritResponse>) getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY);
        if (responseArray == null)
            return;
        // Each HibritGetDocumentListResponse overwrites the four fields, so when several are
        // present the last one wins. The documents are added into a fresh ArrayList, not held as
        // the response's own list.
        for (HibritResponse response : responseArray) {
            if (response.getResponse() instanceof HibritGetDocumentListResponse) {
                this.documents = new ArrayList<>();
                this.documents.addAll(((HibritGetDocumentListResponse) response.getResponse()).getDocuments());
                this.email = ((HibritGetDocumentListResponse) response.getResponse()).getEmail();
                this.approveButtonVisible = ((HibritGetDocumentListResponse) response.getResponse()).isApproveButtonVisible();
                this.hasOrangeLimit = ((HibritGetDocumentListResponse) response.getResponse()).isHasOrangeLimit();
            }
        }
    }


    /**
     * When allApproved is true, the returned documents and the stored email go to the listener's
     * onContinue under DOCUMENTS and EMAIL. Otherwise the returned list replaces the field and a
     * new adapter is set, so later taps and the approve button see the updated approvals.
     */
    public void documentActivityResult(int resultCode, ArrayList<Document> documents, boolean allApproved) {
        if (allApproved) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(DOCUMENTS, documents);
            bundle.putString(EMAIL, email);
            getOnHybridActionListener().onContinue(bundle);
        } else {
            this.documents = documents;
            adapter = new HybridContractConfirmationListAdapter(getContext(), this.documents);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
