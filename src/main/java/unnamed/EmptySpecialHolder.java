/*
 * Binds nothing, so the row keeps whatever its view showed when the holder was created.
 */
package unnamed;

import android.view.View;

import com.welvozo.bean.special.base.BaseSpecialInfo;

public class EmptySpecialHolder extends BaseSpecialHolder {

    public EmptySpecialHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo item, int position) {

    }
}
