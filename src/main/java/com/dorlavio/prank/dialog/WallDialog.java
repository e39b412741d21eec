package com.dorlavio.prank.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlavio.prank.R;
import com.dorlavio.prank.iother.IShared;

/**
 * Dialog for picking one of four wallpapers. The pick is stored under the "choose" key as 1 to 4,
 * and the matching image view marks it.
 */
public class WallDialog extends Dialog implements View.OnClickListener {

    private Context                 context;
    private OnChooseWall            onChooseWall;
    private RelativeLayout          rl1;
    private RelativeLayout          rl2;
    private RelativeLayout          rl3;
    private RelativeLayout          rl4;
    private ImageView               iv1;
    private ImageView               iv2;
    private ImageView               iv3;
    private ImageView               iv4;

    public WallDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wall);
        this.context       = context;
        rl1                = findViewById(R.id.rl_1);
        rl2                = findViewById(R.id.rl_2);
        rl3                = findViewById(R.id.rl_3);
        rl4                = findViewById(R.id.rl_4);
        iv1                = findViewById(R.id.iv_1);
        iv2                = findViewById(R.id.iv_2);
        iv3                = findViewById(R.id.iv_3);
        iv4                = findViewById(R.id.iv_4);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);

        // With nothing saved yet, the first option is marked. A stored value outside 1 to 4
        // changes no visibility, so the layout's defaults show.
        int choose = IShared.getIShare(context).getInt("choose", 1);
        switch (choose) {
            case 1:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                break;
            case 2:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                break;
            case 3:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
                break;
            case 4:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_1:
                // The choice is saved before the listener runs, so the listener can read the new
                // value. A listener must be set before any tile is clicked.
                IShared.getIShare(context).putInt("choose", 1);
                onChooseWall.onChoose();
                break;
            case R.id.rl_2:
                IShared.getIShare(context).putInt("choose", 2);
                onChooseWall.onChoose();
                break;
            case R.id.rl_3:
                IShared.getIShare(context).putInt("choose", 3);
                onChooseWall.onChoose();
                break;
            case R.id.rl_4:
                IShared.getIShare(context).putInt("choose", 4);
                onChooseWall.onChoose();
                break;
        }
    }

    /**
     * Call this before showing the dialog. The listener is notified after every tile click.
     */
    public void setOnChooseWall(OnChooseWall onChooseWall) {
        this.onChooseWall = onChooseWall;
    }

    public interface OnChooseWall {
        void onChoose();
    }
}
