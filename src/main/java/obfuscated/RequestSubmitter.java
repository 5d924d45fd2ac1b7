/*
 * Singleton reached through Holder.getInstance() that passes a ClientHandler callback on to
 * UIController.
 */
package obfuscated;

public class RequestSubmitter {

	public static abstract class Holder {
		public static final RequestSubmitter instance = new RequestSubmitter();

		public static RequestSubmitter getInstance() {
			return instance;
		}
	}
	
	public void submitRequest(ClientHandler callback) {
		UIController.getInstance().setClientHandler(callback);
	}

}
