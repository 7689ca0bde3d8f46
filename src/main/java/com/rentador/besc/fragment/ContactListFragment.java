/*
 * Shows the email addresses of one contact file in a searchable list. The file arrives as a
 * parcelable argument. When its contact count is above zero, onCreateView reads addresses from the
 * file at its path and puts a "Select All" row first. When the count is zero, the rows come from
 * MyApplication.emailList each time the page is made visible. dataList holds the rows that back
 * search, and backUpList is a snapshot taken whenever the adapter is rebuilt. The search box
 * filters dataList by substring and restores the snapshot when cleared.
 */
package com.rentador.besc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.an.customfontview.CustomEditText;
import com.rentador.besc.R;
import com.rentador.besc.adapter.ContactAdapter;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.model.ContactFiles;
import com.rentador.besc.model.Email;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.ExcelReadAdv;

import java.util.ArrayList;

public class ContactListFragment extends Fragment {
    private RecyclerView recyclerView;
    private CustomEditText edSearch;
    private ContactAdapter adapter;
    private ArrayList<Email> dataList = new ArrayList<>();
    private ArrayList<Email> backUpList = new ArrayList<>();

    /**
     * Stores the model under PARCELABLE_MODEL, so setUserVisibleHint and getEmailsData can read it
     * back.
     */
    public static ContactListFragment newInstance(ContactFiles model) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.PARCELABLE_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact_list, container, false);
        // initView must run before initRecyclerView, which needs recyclerView. getEmailsData must
        // fill dataList before initRecyclerView copies it into the backup.
        initView(v);
        getEmailsData();
        initRecyclerView();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For a file with zero contacts, rows come from the shared MyApplication.emailList each
        // time the page becomes visible. The adapter and backup are then rebuilt from it, here
        // once the view exists, else by onCreateView.
        if (isVisibleToUser) {
            Log.d("MyFragment", "Fragment is visible.");
            ContactFiles contactFiles = getArguments()
                    .getParcelable(Constant.PARCELABLE_MODEL);
            if (contactFiles.getContactCount() == 0) {
                dataList.clear();
                dataList.addAll(MyApplication.emailList);
                if (recyclerView != null)
                    initRecyclerView();
            }
        }
    }

    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        edSearch = v.findViewById(R.id.ed_search);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty query filters the full dataList, which stays unchanged while
                // typing, so deleting characters widens the result again.
                if (editable.length() > 0) {
                    adapter.filterList(getFilterList(editable.toString()));
                } else {
                    adapter.filterList(backUpList);
                    dataList.clear();
                    dataList.addAll(backUpList);
                }
            }
        });
    }

    private ArrayList<Email> getFilterList(String matchingText) {
        ArrayList<Email> filteredList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getEmailAddress().contains(matchingText)) {
                filteredList.add(dataList.get(i));
            }
        }
        return filteredList;
    }

    private void initRecyclerView() {
        // A new adapter is made on each call, and backUpList is cleared and refilled from
        // dataList, so a cleared search shows these rows.
        adapter = new ContactAdapter(getContext());
        adapter.setmValues(dataList);
        backUpList.clear();
        backUpList.addAll(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void getEmailsData() {
        try {
            ContactFiles contactFiles = getArguments()
                    .getParcelable(Constant.PARCELABLE_MODEL);
            // Only files with a positive count are read. A failed read or missing argument is
            // caught and printed, leaving dataList as it was. Example: a file yielding three
            // addresses gives four rows, "Select All" then the three; an empty result adds no rows
            // at all.
            if (contactFiles.getContactCount() > 0) {
                ArrayList<String> list = ExcelReadAdv.readExcel(getContext(), contactFiles.getFilePath());
                if (list.size() > 0) {
                    dataList.add(new Email("Select All"));
                    for (int i = 0; i < list.size(); i++) {
                        dataList.add(new Email(list.get(i)));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
