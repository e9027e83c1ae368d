package br.ufsc.bridge.pec.backend.config;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

import lombok.Getter;

/**
 * The program's settings, read from application.properties (or the environment) through typed keys.
 */
@Component
public class Configuracao {

	/**
	 * Whether the cadastro individual may still be edited through the CDS fichas.
	 */
	public static final Chave<Boolean> cadastroIndividualViaCdsHabilitado = new Chave<>(
			"configuracao.cadastroIndividualViaCdsHabilitado", Boolean.class, Boolean.TRUE);

	private final Environment environment;

	public Configuracao(Environment environment) {
		this.environment = environment;
	}

	/**
	 * @return the current value of the setting, or the key's default when it is not set.
	 */
	public <T> T get(Chave<T> chave) {
		return environment.getProperty(chave.getPropriedade(), chave.getTipo(), chave.getPadrao());
	}

	/**
	 * A setting: its property name, value type and default value.
	 */
	@Getter
	public static final class Chave<T> {

		private final String propriedade;

		private final Class<T> tipo;

		private final T padrao;

		private Chave(String propriedade, Class<T> tipo, T padrao) {
			this.propriedade = propriedade;
			this.tipo = tipo;
			this.padrao = padrao;
		}
	}
}
