/*
 * Reuses PointRuleAdapter unchanged, so gold rules draw with the same row layout and binding.
 */
package com.melverio.jx.adapter;

import android.content.Context;

import com.melverio.jx.model.PointRuleModel;

import java.util.ArrayList;

/**
 * 金币规则:与积分规则同样的行(规则名称和数值)。
 */
public class GoldRuleAdapter extends PointRuleAdapter {

    public GoldRuleAdapter(Context context, ArrayList<PointRuleModel> ruleList) {
        super(context, ruleList);
    }
}
