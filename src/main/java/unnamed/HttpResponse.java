/*
 * A plain data holder filled by HttpClient.execute: body is set only when status is 1, and message
 * is set for every other status.
 */
package unnamed;

/**
 * Outcome of one HTTP call (HttpClient.execute), also the result of the portal's PROFILE and
 * ACCOUNT steps. status: 1 answer 200 (body holds the text), 13 answer 403 (message "403"),
 * 5 any other answer code (message holds the code), 7 unknown host, 10 connection refused,
 * 11 other socket error, 12 timeout, 15 a URL that cannot be requested, 2 any other failure.
 */
public class HttpResponse {
    public int status;
    public String body;
    public String message;
}
