/*
 * Lets special-section holders report item changes and text edits to their owner.
 */
package unnamed;

public interface MarketItemCallback
{
	void onMarketItemChanged(BaseSpecialHolder baseHolder, boolean needToCheckHeight, final int position);

	void onMarketItemTextChanged(BaseSpecialHolder baseHolder, boolean isTextNull, String text);
}
