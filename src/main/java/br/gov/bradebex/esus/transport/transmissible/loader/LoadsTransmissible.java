/*
 * Runtime marker that names the ficha type of a loader class; TransmissibleLoaderProvider reads it
 * from the bean's target class.
 */
package br.gov.bradebex.esus.transport.transmissible.loader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ficha type a TransmissibleLoader serves.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LoadsTransmissible {

	TransmissibleLoaderEnum value();
}
