package com.syvodor.quickstores.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量选择：“-”、数量、“+”，数量在 1 到库存之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    public int amount = 1;
    public int goodsStorage = 1;
    public TextView btnDecrease;
    public TextView tvAmount;
    public TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = addCell("-");
        tvAmount = addCell(String.valueOf(amount));
        btnIncrease = addCell("+");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        cell.setText(text);
        addView(cell);
        return cell;
    }

    /** 设置库存，数量超过库存时降到库存 */
    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        if (amount > goodsStorage) {
            amount = Math.max(goodsStorage, 1);
            tvAmount.setText(String.valueOf(amount));
        }
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goodsStorage) {
            amount++;
        }
        tvAmount.setText(String.valueOf(amount));
    }
}
