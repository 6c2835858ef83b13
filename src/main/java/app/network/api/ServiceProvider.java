/*
 * Lazily creates shared Retrofit service instances with double-checked locking. Each getter tests
 * the volatile field, locks, tests again and only then builds the service, so concurrent first
 * calls create one instance. getChildCloudService also builds the RetrofitClientHolder's token
 * client on first need through RetrofitFactory.createChildCloudClient, locking on the holder so an
 * existing client is reused. getBookService takes its Retrofit from the holder's play client.
 */
package app.network.api;

import app.network.interceptor.RetrofitClientHolder;
import app.network.interceptor.RetrofitFactory;

public class ServiceProvider {

    public static volatile BookService bookService;
    public static volatile PushService pushService;
    public static volatile ChildCloudService childCloudService;
    public static volatile ReadStatisticService readStatisticService;
    public static volatile TokenService tokenService;


    public static ChildCloudService getChildCloudService() {
        if (childCloudService == null) {
            synchronized (ChildCloudService.class) {
                if (childCloudService == null) {
                    RetrofitClientHolder holder = RetrofitClientHolder.SingletonHolder.INSTANCE;
                    // Lazily create the holder's token client
                    if (holder.tokenClient == null) {
                        synchronized (holder) {
                            if (holder.tokenClient == null) {
                                holder.tokenClient = RetrofitFactory.createChildCloudClient();
                            }
                        }
                    }
                    // The ChildCloudService is created from the holder's tokenClient, so it shares
                    // that client's configuration.
                    childCloudService = holder.tokenClient.create(ChildCloudService.class);
                }
            }
        }

        return childCloudService;
    }


    public static BookService getBookService() {
        if (bookService == null) {
            synchronized (BookService.class) {
                if (bookService == null) {
                    bookService = RetrofitClientHolder.SingletonHolder.INSTANCE.getPlayClient().create(BookService.class);
                }
            }
        }

        return bookService;
    }
}
