/*
 * Unchecked exception that carries only a message string.
 */
package filetransfer;

public final class TransferException extends RuntimeException {

    public TransferException(String message){

        super(message);
    }
}
