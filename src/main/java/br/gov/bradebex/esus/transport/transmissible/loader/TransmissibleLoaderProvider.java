package br.gov.bradebex.esus.transport.transmissible.loader;

import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;

import java.util.List;

import org.springframework.aop.support.AopUtils;
import org.springframework.stereotype.Component;

/**
 * Hands on the loader bean of a ficha type whose @TransportVersion range covers a layout version.
 */
@Component
public class TransmissibleLoaderProvider {

	private final List<TransmissibleLoader<?>> loaders;

	public TransmissibleLoaderProvider(List<TransmissibleLoader<?>> loaders) {
		this.loaders = loaders;
	}

	/**
	 * @return the loader, or null when no loader of that type serves the version.
	 */
	public TransmissibleLoader<?> getLoader(TransmissibleLoaderEnum tipo, TransportVersionEnum versao) {
		for (TransmissibleLoader<?> loader : this.loaders) {
			Class<?> type = AopUtils.getTargetClass(loader);
			LoadsTransmissible loads = type.getAnnotation(LoadsTransmissible.class);
			TransportVersion range = type.getAnnotation(TransportVersion.class);
			if (loads != null && range != null && loads.value() == tipo
					&& range.minimum().compareTo(versao) <= 0 && range.maximum().compareTo(versao) >= 0) {
				return loader;
			}
		}
		return null;
	}
}
