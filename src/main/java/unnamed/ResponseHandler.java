/*
 * Subclasses process an AdResponse in handle; code and kind are fixed when the handler is built.
 */
package unnamed;

public abstract class ResponseHandler {
  public abstract void handle(AdResponse adResponse);

  public final int code;
  public final int kind;

  public ResponseHandler(int code, int kind) {
    this.code = code;
    this.kind = kind;
  }
}
