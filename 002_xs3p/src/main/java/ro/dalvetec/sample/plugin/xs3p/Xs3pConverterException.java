package ro.dalvetec.sample.plugin.xs3p;

/**
 * Exception thrown by Xs3pConverter if it breaks.
 */
public class Xs3pConverterException extends Exception {
    /**
     * Exception thrown by Xs3pConverter if it breaks.
     * 
     * @param message The message
     */
    public Xs3pConverterException(String message) {
        // This message is what Xs3pDialog shows to the user when a generation fails.
        super(message);
    }
    
}
