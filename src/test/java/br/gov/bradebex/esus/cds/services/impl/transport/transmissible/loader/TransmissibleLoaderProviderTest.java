/*
 * Checks which loader the provider returns for each ficha type at each transport layout version,
 * inside a Spring Boot test context whose transaction is rolled back. For each type, `expect` asks
 * the provider for a loader at every `TransportVersionEnum` value in declaration order. It turns
 * each loader into a three-character code, or "-" when the provider returns null, and joins the
 * codes with single spaces. The joined text must equal the table row. `loaderVersion` also checks
 * that the `@LoadsTransmissible` annotation on the loader's class names the type that was asked
 * for.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader;

import static br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum.*;
import static org.assertj.core.api.Assertions.assertThat;

import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderProvider;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class TransmissibleLoaderProviderTest {

	@Autowired
	private TransmissibleLoaderProvider provider;

	@Test
	void eachTypeGetsTheLoaderWhoseRangeCoversTheVersionAndNoneOutsideIt() {
		// layout version:                            120 200 210 301 320 321 420 610 611 630
		expect(FICHA_ATENDIMENTO_INDIVIDUAL,         "200 200 210 210 210 321  -  611 611  - ");
		expect(FICHA_ATENDIMENTO_ODONTOLOGICO,       "200 200 210 210 210 321  -  610 610  - ");
		expect(FICHA_ATENDIMENTO_DOMICILIAR,         " -  200  -   -   -   -   -   -   -   - ");
		expect(FICHA_ATIVIDADE_COLETIVA,             "200 200 210 210 210 210  -   -   -   - ");
		expect(FICHA_AVALIACAO_ELEGIBILIDADE,        " -  200 210 210 210 210  -   -   -   - ");
		expect(FICHA_CADASTRO_DOMICILIAR,            "200 200 210 210  -   -   -   -   -   - ");
		expect(FICHA_CADASTRO_INDIVIDUAL,            "200 200 210 210 420 420 420  -   -   - ");
		expect(FICHA_PROCEDIMENTOS,                  "200 200 210 210 210  -   -  610 610 610");
		expect(FICHA_VISITA_DOMICILIAR,              "200 200 210 210 210 210  -   -   -   - ");
		expect(FICHA_COMPLEMENTAR_ZIKA_MICROCEFALIA, " -   -  210 210 210 210  -   -   -   - ");
	}

	private void expect(TransmissibleLoaderEnum tipo, String row) {
		String actual = Arrays.stream(TransportVersionEnum.values())
				.map(versao -> loaderVersion(tipo, this.provider.getLoader(tipo, versao)))
				.collect(Collectors.joining(" "));
		// The row is trimmed and each run of whitespace becomes one space, so the padded column "
		// -  200" compares as "- 200", matching the single-space join above.
		assertThat(actual).as(tipo.name()).isEqualTo(row.trim().replaceAll("\\s+", " "));
	}

	private static String loaderVersion(TransmissibleLoaderEnum tipo, TransmissibleLoader<?> loader) {
		if (loader == null) {
			return "-";
		}
		// The annotation and simple name are read from the class behind any Spring proxy, not from
		// the proxy's own class.
		Class<?> type = AopUtils.getTargetClass(loader);
		assertThat(type.getAnnotation(LoadsTransmissible.class).value()).isEqualTo(tipo);
		// Keeps the characters at indexes 1 to 3 of the simple name, so the table compares exactly
		// those three characters of each loader class name.
		return type.getSimpleName().substring(1, 4);
	}
}
