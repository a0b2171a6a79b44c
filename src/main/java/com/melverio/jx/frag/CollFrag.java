/*
 * Shows the favorites found by a search in a list. The SearchModel comes from the "searchVO"
 * argument; its favorites list feeds both the CollAdapter and the click handler, so a clicked
 * position indexes that list directly. Status 1 shows a no-content toast, 2 opens
 * NewsInfoDetailActy and 3 opens WebInfoDetailActy, each with the item id as the string "proid"
 * and its industry type as "typeId".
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
import com.melverio.jx.adapter.CollAdapter;
import com.melverio.jx.model.SearchItemModel;
import com.melverio.jx.model.SearchModel;
import com.melverio.jx.utils.DialogUtils;

/**
 * 搜索时的收藏展示界面
 *
 */
public class CollFrag extends Fragment {
	private SearchModel searchModel;
	private ListView col_Lv;
	private CollAdapter colLvAdapter;//收藏适配器
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.fragment_search_col, container, false);
		// Must run first so col_Lv exists when the adapter and listener are attached.
		initView(view);
		Bundle bundle = getArguments();
		// With no arguments or no favorites list, the list stays empty and clicks do nothing.
		if(bundle != null){
			searchModel = (SearchModel) bundle.getSerializable("searchVO");
			if (searchModel!=null && searchModel.getFavoritesList()!= null) {
				colLvAdapter = new CollAdapter(getActivity(), searchModel.getFavoritesList());
				col_Lv.setAdapter(colLvAdapter);
				col_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Reads from the list given to the adapter, keeping adapter rows and
						// positions in step.
						SearchItemModel searchItemModel = searchModel.getFavoritesList().get(position);
						// Status values other than 1, 2 and 3 are ignored.
						switch (searchItemModel.getContStatus()){
							case 1:
								DialogUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.strg_item_no_content));
								break;
							case 2:
								//产品详情展示
								Intent intent = new Intent(getContext(), NewsInfoDetailActy.class);
								Bundle bundle = new Bundle();
								// The numeric id is passed as a string extra.
								bundle.putString("proid",String.valueOf(searchItemModel.getId()));
								bundle.putInt("typeId",searchItemModel.getIndusTypeId());
								intent.putExtras(bundle);
								startActivity(intent);
								break;
							case 3:
								// Mirrors the news case except for the target activity.
								Intent intentWeb = new Intent(getContext(), WebInfoDetailActy.class);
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

	public void initView(View view){
		col_Lv = (ListView) view.findViewById(R.id.col_lv);
	
	}

}
