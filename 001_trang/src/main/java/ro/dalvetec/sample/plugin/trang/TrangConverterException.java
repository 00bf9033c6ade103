package ro.dalvetec.sample.plugin.trang;

/**
 * Exception thrown by TrangConverter if it breaks.
 */
public class TrangConverterException extends Exception {
    /**
     * Exception thrown by TrangConverter if it breaks.
     */
    public TrangConverterException() {
        super();
    }
    /**
     * Exception thrown by TrangConverter if it breaks.
     * 
     * @param message The message
     */
    public TrangConverterException(String message) {
        // This message is what TrangDialog shows to the user when a conversion fails.
        super(message);
    }
    
}
