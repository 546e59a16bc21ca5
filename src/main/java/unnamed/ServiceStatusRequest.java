/*
 * Empty request type that carries no data fields at all.
 */
package unnamed;

public class ServiceStatusRequest {
}
