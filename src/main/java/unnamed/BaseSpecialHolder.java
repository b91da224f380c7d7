/*
 * Base holder for special list rows: bindItem looks up the row's item through the attached
 * adapter, lets the subclass bind it, then binds the resident view when one is set and the item is
 * a filter.
 */
package unnamed;

import android.view.View;

import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketResidentView;

public abstract class BaseSpecialHolder extends BaseViewHolder2 {

    public BaseSpecialHolder(View itemView) {
        super(itemView);
    }

    /**
     * setAdapter must be called before bindItem, since getItem reads through the adapter.
     */
    public void bindItem(BaseSpecialHolder holder, int position){
        BaseSpecialInfo item = getItem(position);
        bindSpecial(holder, item, position);
        if(residentView != null && item.isFilter()){//处理常驻view
            onBindFilter(residentView, item, position);
        }
    }

    public abstract void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo item, int position);

    private MarketResidentView residentView;
    private MarketSpecialAdapter adapter;

    /**
     * Both setters return this, so they can be chained after construction.
     */
    public BaseSpecialHolder setResidentView(MarketResidentView attachTo) {
        this.residentView = attachTo;
        return this;
    }

    public void onBindFilter(MarketResidentView residentView, BaseSpecialInfo item, int position) {

    }

    public BaseSpecialHolder setAdapter(MarketSpecialAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseSpecialInfo getItem(int position){
        return (BaseSpecialInfo) this.adapter.getItem(position);
    }

    public MarketSpecialAdapter getAdapter(){
        return this.adapter;
    }
}
