package in.raldeto.raldeto;

import android.view.View;

import fragments.ConsumerSearchFragment;
import app.consumer.ConsumerAccount;

/**
 * Row click in the search results: puts the chosen consumer's getUscno() into uscnoText.
 */
public final class ConsumerSelectListener implements View.OnClickListener {
    private final ConsumerAccount consumer;
    private final ConsumerSearchFragment fragment;
    private final ConsumerSearchFragment.RowHolder rowHolder;

    public ConsumerSelectListener(ConsumerSearchFragment.RowHolder rowHolder, ConsumerSearchFragment fragment, ConsumerAccount consumer) {
        this.rowHolder = rowHolder;
        this.fragment = fragment;
        this.consumer = consumer;
    }

    @Override
    public void onClick(View view) {
        // Searching is turned off before the field is filled.
        fragment.setSearching(false, false);
        rowHolder.outer.fragment.uscnoText.setText(consumer.getUscno());
        // The full ConsumerAccount is kept as the view's tag, so the whole record stays with the
        // field, not only its text.
        rowHolder.outer.fragment.uscnoText.setTag(consumer);
    }

}
