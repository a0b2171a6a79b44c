/*
 * Shows a list of recommended search items handed in through the fragment arguments, and handles a
 * tap on an item according to its content status. A status of 1 shows a "no content" toast, 2
 * opens the news detail screen and 3 opens the web detail screen. onCreateView inflates the layout
 * and binds the ListView through initView. It then reads the serialized SearchModel stored under
 * "searchVO". If there are no arguments, no model or no recommendation list, the list stays empty
 * and no click listener is attached.
 */
package com.melverio.jx.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melverio.jx.R;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.adapter.RecommendLvAdapter;
import com.melverio.jx.model.SearchItemModel;
import com.melverio.jx.model.SearchModel;
import com.melverio.jx.utils.DialogUtils;

public class RecommendFrag extends Fragment{

    private View view;
    private ListView rec_Lv;
    private RecommendLvAdapter recLvAdapter;
    private SearchModel searchModel ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the fragment manager to add the returned
        // view to container.
        view = inflater.inflate(R.layout.fragment_search_rec,container,false);
        // This must run before the adapter is set, because it is what assigns rec_Lv.
        initView(view);
        Bundle bundle = getArguments();
        if(bundle!=null){
            searchModel = (SearchModel) bundle.getSerializable("searchVO");
            if(searchModel != null && searchModel.getRecList()!= null){
                 recLvAdapter = new RecommendLvAdapter(getActivity(),searchModel.getRecList());
                 rec_Lv.setAdapter(recLvAdapter);
                 rec_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                         // The click position indexes the same list that was given to the adapter,
                         // so tapping the third row reads getRecList().get(2).
                         SearchItemModel searchItemModel = searchModel.getRecList().get(position);
                         // A status other than 1, 2 or 3 matches no case, so the tap does nothing.
                         switch (searchItemModel.getContStatus()){
                             case 1:
                                 DialogUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.strg_item_no_content));
                                 break;
                             case 2:
                                 Intent intent = new Intent(getContext(),NewsInfoDetailActy.class);
                                 Bundle bundle = new Bundle();
                                 // The id is sent as a string under "proid" and the industry type
                                 // as an int under "typeId"; the web branch below sends the same
                                 // two extras.
                                 bundle.putString("proid",String.valueOf(searchItemModel.getId()));
                                 bundle.putInt("typeId",searchItemModel.getIndusTypeId());
                                 intent.putExtras(bundle);
                                 startActivity(intent);
                                 break;
                             case 3:
                                 Intent intentWeb = new Intent(getContext(),WebInfoDetailActy.class);
                                 Bundle bundleWeb = new Bundle();
                                 bundleWeb.putString("proid",String.valueOf(searchItemModel.getId()));
                                 bundleWeb.putInt("typeId",searchItemModel.getIndusTypeId());
                                 intentWeb.putExtras(bundleWeb);
                                 startActivity(intentWeb);
                                 break;
                         }
                     }
                 });
            }
        }
        return view;
    }


    /**
     * Looks up the ListView in the inflated layout; it must be called before rec_Lv is used.
     */
    public void initView(View view){
        rec_Lv = (ListView)view.findViewById(R.id.rec_lv);
    }
}
