/*
 * Starts the full Spring Boot application context and checks that it was wired as expected: one
 * bean for each of six listed types, and exactly 24 transmissible loaders. A failure here means a
 * bean is missing, duplicated, or registered under a different count, before any behaviour is
 * tested.
 */
package br.gov.bradebex.esus;

import static org.assertj.core.api.Assertions.assertThat;

import br.gov.bradebex.esus.cds.services.api.FichaAtividadeColetivaService;
import br.gov.bradebex.esus.cds.services.api.FichaAvaliacaoElegibilidadeService;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData;
import br.gov.bradebex.esus.cds.services.impl.cadastroindividual.FichaCadastroIndividualRowItemPagingQuery;
import br.gov.bradebex.esus.cds.services.impl.utils.AvaliacaoElegibilidadeForm2EntityConverter;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.user.services.cidadao.vinculacaoequipe.CidadaoVinculacaoEquipeServiceImpl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

@SpringBootTest
class ApplicationTest {

	@Autowired
	private ApplicationContext context;

	@Test
	void contextoTemCadaServicoCarregadorEComponenteDeAuditoria() {
		// getBean(Class) throws when there is no bean or more than one of that type, so a wiring
		// problem fails inside the loop; the as label names the type in the failure message.
		for (Class<?> type : new Class<?>[] { FichaAtividadeColetivaService.class, FichaAvaliacaoElegibilidadeService.class,
				AvaliacaoElegibilidadeForm2EntityConverter.class, FichaCadastroIndividualRowItemPagingQuery.class,
				CidadaoVinculacaoEquipeServiceImpl.class, ProcessaRevisaoGenerateMetaData.class }) {
			assertThat(this.context.getBean(type)).as(type.getSimpleName()).isNotNull();
		}
		// Both counts are exact and must agree: adding or removing a loader bean, or annotating a
		// bean without it being a TransmissibleLoader, changes one number and fails the test.
		assertThat(this.context.getBeansWithAnnotation(LoadsTransmissible.class)).hasSize(24);
		assertThat(this.context.getBeansOfType(TransmissibleLoader.class)).hasSize(24);
	}
}
