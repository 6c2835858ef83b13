/*
 * Stand-in for androidx.room:room-rxjava3, which no registry here serves: the error a DAO's Single
 * fails with when its query finds no row.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
