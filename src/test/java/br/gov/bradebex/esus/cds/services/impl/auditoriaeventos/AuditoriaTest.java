/*
 * Integration tests for the audit-event extractor. The first two tests check the table, column and
 * one-to-many metadata that ProcessaRevisaoGenerateMetaData builds from an entity name. The third
 * commits two changes to one ficha so two audit revisions exist, then reads the second revision
 * back through ProcessaRevisaoGenerateQueryBuilder inside a read transaction it opens itself. It
 * checks both the mapped row values and the linked one-to-many ids. The last test runs
 * AuditoriaJsonWriter.main, and the coluna helper is shared by all tests to find a column by its
 * exact name.
 */
package br.gov.bradebex.esus.cds.services.impl.auditoriaeventos;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;

import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.AuditoriaEventosGenerateByTlServiceImpl.EntityProcessDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataColumnDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataOneToManyDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateQueryBuilder;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateQueryBuilder.QueryOneToManyDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.writer.AuditoriaJsonWriter;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.sql.SQLContext;

import com.mysema.query.Tuple;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.hibernate.envers.AuditReaderFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
class AuditoriaTest {

	/**
	 * Entities are looked up by simple class name; the expected audit table is that name in snake
	 * case plus "_aud".
	 */
	private static final String ENTIDADE = "CdsAvaliacaoElegibilidade";

	@Autowired
	private ProcessaRevisaoGenerateMetaData metaData;
	@Autowired
	private SQLContext sqlContext;
	@Autowired
	private EntityManager em;
	@Autowired
	private TransactionTemplate tx;

	@Test
	void metadadosDaEntidadeAuditada() {
		MetaDataDTO dto = this.metaData.getMetaData(ENTIDADE);
		assertThat(dto.tableName).isEqualTo("cds_avaliacao_elegibilidade_aud");
		assertThat(dto.tableDescription).isEqualTo("Ficha de avaliação de elegibilidade");
		assertThat(dto.tipoRegistroAfetado).isEqualTo(1);
		// Column names are matched case-sensitively by coluna, so the revision columns must be
		// written in upper case as the metadata stores them.
		assertThat(coluna(dto, "id").isPrimaryKey).isTrue();
		assertThat(coluna(dto, "nome_cidadao").type).isEqualTo(String.class);
		assertThat(coluna(dto, "st_ficha").type).isEqualTo(String.class);
		assertThat(coluna(dto, "profissional_principal_id").type).isEqualTo(Long.class);
		assertThat(coluna(dto, "CO_REVISAO").isCoRevisao).isTrue();
		assertThat(coluna(dto, "CO_TIPO_REVISAO").isTipoRevisao).isTrue();
		// Two child audit tables are expected, in no fixed order, because
		// containsExactlyInAnyOrder is used.
		assertThat(dto.oneToManies).extracting(o -> o.tableOneToMany).containsExactlyInAnyOrder(
				"cds_avaliacao_elegibilidade_situacao_presente_aud", "cds_avaliacao_elegibilidade_motivo_inelegibilidade_aud");
	}

	@Test
	void semAnotacoesOuDesconhecidaDaVazioEJsonPrevalece() {
		// An entity without the metadata gives an empty column list rather than an exception.
		assertThat(this.metaData.getMetaData("Cidadao").colluns).isEmpty();
		// An unknown name also does not throw: the DTO comes back with a null tableName and no
		// columns, so callers must check those fields instead of catching an error.
		MetaDataDTO desconhecida = this.metaData.getMetaData("EntidadeQueNaoExiste");
		assertThat(desconhecida.tableName).isNull();
		assertThat(desconhecida.colluns).isEmpty();

		MetaDataDTO json = this.metaData.getMetaData("Equipe");
		assertThat(json.tableName).isEqualTo("equipe_aud");
		assertThat(json.showValues).isTrue();
		assertThat(json.colluns).singleElement().satisfies(c -> assertThat(c.type).isEqualTo(Long.class));
	}

	@Test
	void leRevisaoAuditada() throws Exception {
		// Each TransactionTemplate call commits on return, so this creates one revision with name
		// "Antes" and situação 1. getReference expects CdsSituacaoPresente rows 1 and 2 to already
		// exist.
		Long id = this.tx.execute(s -> {
			CdsAvaliacaoElegibilidade ficha = new CdsAvaliacaoElegibilidade();
			ficha.setNomeCidadao("Antes");
			ficha.getSituacoesPresentes().add(this.em.getReference(CdsSituacaoPresente.class, 1L));
			this.em.persist(ficha);
			return ficha.getId();
		});
		// A second commit changes the name and adds situação 2, giving the revision that is read
		// below.
		this.tx.executeWithoutResult(s -> {
			CdsAvaliacaoElegibilidade ficha = this.em.find(CdsAvaliacaoElegibilidade.class, id);
			ficha.setNomeCidadao("Depois");
			ficha.getSituacoesPresentes().add(this.em.getReference(CdsSituacaoPresente.class, 2L));
		});
		// The read transaction is opened by hand so the audit queries and assertions all run
		// inside it; the finally block rolls it back.
		TransactionStatus leitura = this.tx.getTransactionManager().getTransaction(this.tx);
		try {
			// Envers returns revision numbers in ascending order, so index 1 is the revision
			// written by the second transaction.
			List<Number> revisoes = AuditReaderFactory.get(this.em).getRevisions(CdsAvaliacaoElegibilidade.class, id);
			EntityProcessDTO processo = new EntityProcessDTO();
			processo.setId(revisoes.get(1).longValue());
			processo.setEntidadeId(id);
			MetaDataDTO dto = this.metaData.generateFromEntity(CdsAvaliacaoElegibilidade.class);
			ProcessaRevisaoGenerateQueryBuilder builder = new ProcessaRevisaoGenerateQueryBuilder(this.sqlContext, processo, dto);

			// Two rows are expected: row 0 is the processed revision ("Depois") and row 1 is the
			// one before it ("Antes").
			List<Tuple> linhas = builder.query();
			assertThat(linhas).hasSize(2);
			Map<MetaDataColumnDTO, Object> atual = builder.mapping(linhas.get(0));
			assertThat(atual.get(coluna(dto, "nome_cidadao"))).isEqualTo("Depois");
			assertThat(atual.get(coluna(dto, "CO_REVISAO"))).isEqualTo(processo.getId());
			// Byte 1 is Envers' revision-type code for a modification, as expected for the second
			// commit.
			assertThat(atual.get(builder.getColunaTipoRevisaoPathByTable())).isEqualTo((byte) 1);
			assertThat(builder.mapping(linhas.get(1)).get(coluna(dto, "nome_cidadao"))).isEqualTo("Antes");

			Map<MetaDataOneToManyDTO, QueryOneToManyDTO> ligados = builder.queryOneToManyColumns();
			MetaDataOneToManyDTO situacoes = dto.oneToManies.stream()
					.filter(o -> o.tableOneToMany.contains("situacao_presente")).findFirst().get();
			// revisaoValues is keyed by revision id. For this revision only the situação added in
			// it, id 2, appears, and it is rendered as a string.
			assertThat(ligados.get(situacoes).revisaoValues.get(processo.getId())).containsExactly("2");
		} finally {
			// The rollback has to come first: run while the read transaction was still bound, the
			// delete would join it under default propagation and be rolled back with it.
			this.tx.getTransactionManager().rollback(leitura);
			this.tx.executeWithoutResult(s -> this.em.remove(this.em.find(CdsAvaliacaoElegibilidade.class, id)));
		}
	}

	@Test
	void escritorJsonRodaNaRaizDoRepositorio() {
		assertThatCode(() -> AuditoriaJsonWriter.main(new String[0])).doesNotThrowAnyException();
		// The path is relative, so this check only holds when tests run from the repository root.
		assertThat(new File("src/main/resources/resources/auditoria")).isDirectory();
	}

	/**
	 * The name must match exactly; a missing column makes Optional.get throw
	 * NoSuchElementException.
	 */
	private static MetaDataColumnDTO coluna(MetaDataDTO dto, String nome) {
		return dto.colluns.stream().filter(c -> c.columnName.equals(nome)).findFirst().get();
	}
}
