// Stand-in for the card SDK's face-service client settings.
package essclib.pingan.ai.request.biap;

public class Biap {

    private static final Biap instance = new Biap();

    private String url;

    public static Biap getInstance() {
        return instance;
    }

    /**
     * Keeps the address of the card service.
     */
    public void setConfig(String url) {
        this.url = url;
    }
}
