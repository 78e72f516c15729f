package widget;

/**
 * Stand-in for a BillDesk SDK internal (stubs/, see README): a page view that wants to know whether
 * its page has finished loading. PaymentWebView's page view implements it.
 */
public interface PageLoadListener {

    void setIsPageLoaded(boolean loaded);
}
