/*
 * Memberless class, passed into the CollectionDataSource constructor.
 */
package app.collection;

public class CollectionModule {}
