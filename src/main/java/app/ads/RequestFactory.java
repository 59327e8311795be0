/*
 * Deprecated contract that creates a request handle for a file from an access token, a file id and
 * a numeric file type, plus a reader for results of type P.
 */
package app.ads;

@Deprecated
public interface RequestFactory<P> {
    RequestHandle<P> createRequest(String accessToken, String fileId, int fileType);
    ResultReader<P> createReader();
}
