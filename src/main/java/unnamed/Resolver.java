/*
 * Declares one resolve method, from a ResolveRequest to a ResolvedValue, on top of ResolverBase.
 */
package unnamed;

public interface Resolver extends ResolverBase {
   ResolvedValue resolve(ResolveRequest request);
}
