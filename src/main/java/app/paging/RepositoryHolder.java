/*
 * Holds one SharedCache in a public, non-final field that starts as null.
 */
package app.paging;

/**
 * 持有共享数据
 *
 */
public class RepositoryHolder
{
    public SharedCache repository;
}
