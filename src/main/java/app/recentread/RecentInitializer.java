/*
 * Its constructor only calls getBookCloudApi(false) and discards the result.
 */
package app.recentread;

import com.support.data.repository.factory.RepositoryFactory;

public class RecentInitializer {
    public RecentInitializer() {
        RepositoryFactory.getBookCloudApi(false);
    }
}
