package br.ufsc.bridge.pec.backend.transport.version;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The range of layout versions, both ends included, that a transmissible loader serves.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TransportVersion {

	TransportVersionEnum minimum();

	TransportVersionEnum maximum();
}
