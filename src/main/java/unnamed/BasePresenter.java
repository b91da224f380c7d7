package unnamed;

/**
 * Base of the presenters that talk to one view: posting, the token and the view states all come
 * from BaseApiRequest.
 */
public abstract class BasePresenter<V extends StateViewCallback> extends BaseApiRequest<V> {

    public BasePresenter(V view) {
        super(view);
    }
}
