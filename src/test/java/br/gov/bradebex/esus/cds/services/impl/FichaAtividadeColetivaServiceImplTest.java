/*
 * Integration tests for the collective-activity form service, run against the full Spring context
 * and its database. Each test runs inside a transaction that Spring rolls back at the end, so the
 * rows persisted here do not outlive the test. The helpers build a minimal form whose header holds
 * the responsible professional's CNS, CBO, CNES, INE and date, and salva saves it, flushes and
 * clears the EntityManager, so every later find, query or load reads the database and not the
 * first-level cache. The tests cover a save-and-load round trip, newest-first paging, deletion
 * together with participants, refusal to delete a sent form, and per-municipality INEP validation.
 */
package br.gov.bradebex.esus.cds.services.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.datatype.lookups.ProfissionalCboRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaPageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.ParticipanteRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.CdsTurnoDbEnum;
import br.gov.bradebex.esus.cds.services.api.FichaAtividadeColetivaService;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtividadeColetiva;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.PublicoAlvoDbEnum;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.TemaParaReuniaoDbEnum;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.TipoAtividadeColetivaDbEnum;
import br.gov.bradebex.esus.procedimento.select.ProcedimentoSelectDto;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;
import br.ufsc.bridge.pec.model.inep.Inep;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;
import com.obdelix.seriet10.common.types.PageDTO;

import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class FichaAtividadeColetivaServiceImplTest {

	@Autowired
	private FichaAtividadeColetivaService service;
	@Autowired
	private EntityManager em;

	@Test
	void salvaECarregaComParticipantesListasEHeaderDoProfissional() throws Exception {
		// Persisted first, so the IBGE code 9917001 that the form and its header carry matches a
		// stored municipality.
		localidade("9917001");
		Procedimento procedimento = new Procedimento();
		procedimento.setCodigoMS("0101010010");
		procedimento.setNome("ATIVIDADE EDUCATIVA");
		// With IDENTITY generation, persist assigns the id at once, so the procedure DTO below can
		// carry a real id.
		this.em.persist(procedimento);

		FichaAtividadeColetivaForm form = form(data(2024, 2, 10), "700000000000001");
		form.setCodigoIbgeMunicipio("9917001");
		form.getDadosGerais().setCodigoIbgeMunicipio("9917001");
		form.getDataTransport().setTpCdsOrigem(3);
		form.getProfissionais().add(profissional("223505", "700000000000002"));
		form.getProfissionais().add(profissional("322245", "700000000000003"));
		form.setAtividade(TipoAtividadeColetivaDbEnum.EDUCACAO_EM_SAUDE);
		form.setTurno(CdsTurnoDbEnum.TARDE);
		form.setCoInepEscola("42012345");
		form.setCnesLocalAtividade("7654321");
		form.setOutraLocalidade("Ginásio");
		form.setPseEducacao(true);
		form.setPseSaude(false);
		form.setNumeroAvaliacoesAlteradas(1);
		// The DTO repeats the stored id, code and name, so the form loaded later compares equal to
		// this one field by field.
		ProcedimentoSelectDto procedimentoDto = new ProcedimentoSelectDto();
		procedimentoDto.setId(procedimento.getId());
		procedimentoDto.setCodigoMS("0101010010");
		procedimentoDto.setNome("ATIVIDADE EDUCATIVA");
		form.setProcedimento(procedimentoDto);
		// The first participant has no CPF, so the helper sets naoPossuiCpf and the RECEM_NASCIDO
		// justification; the second has a CPF and no justification.
		form.getParticipantes().add(participante("898001160000001", null, Sexo.FEMININO, true));
		form.getParticipantes().add(participante("898001160000002", "12345678909", Sexo.MASCULINO, false));
		form.setPraticasEmSaude(List.of(CdsPraticasTemaSaudeDbEnum.ESCOVACAO_DENTAL_SUPERVISIONADA, CdsPraticasTemaSaudeDbEnum.APLICACAO_TOPICA_FLUOR));
		form.setTemasParaSaude(List.of(CdsPraticasTemaSaudeDbEnum.ENVELHECIMENTO, CdsPraticasTemaSaudeDbEnum.ALIMENTACAO_SAUDAVEL));
		form.setPublicoAlvo(List.of(PublicoAlvoDbEnum.MULHER, PublicoAlvoDbEnum.GESTANTE));
		form.setTemasParaReuniao(List.of(TemaParaReuniaoDbEnum.EDUCACAO_PERMANENTE, TemaParaReuniaoDbEnum.PROCESSOS_DE_TRABALHO));

		Long id = salva(form);

		// The participant CNS column holds the encrypted value, read here in id order. Matching it
		// against encrypt output only works if the same input always encrypts to the same text.
		assertThat(this.em.createQuery("select p.noCartaoSus from CdsMapaAtivColetPartic p where p.mapaAtividadeColetiva.id = :id order by p.id", String.class)
				.setParameter("id", id).getResultList())
				.containsExactly(SymmetricEncryptionUtils.getInstance().encrypt("898001160000001"),
						SymmetricEncryptionUtils.getInstance().encrypt("898001160000002"));
		// salva cleared the context, so load rebuilds the form from the stored rows.
		FichaAtividadeColetivaForm carregado = this.service.load(id);
		assertThat(carregado.getCodigo()).isEqualTo(id);
		// Participants get ids from storage that the original form never had, hence this non-null
		// check and the exclusion of participantes.id below.
		assertThat(carregado.getParticipantes()).allSatisfy(p -> assertThat(p.getId()).isNotNull());
		// Dates are compared by their millisecond instant, so an instance of another Date class
		// that denotes the same time still matches. The four enum lists are compared without
		// regard to order.
		assertThat(carregado).usingRecursiveComparison()
				.withComparatorForType(Comparator.comparing(Date::getTime), Date.class)
				.ignoringFields("participantes.id")
				.ignoringCollectionOrderInFields("praticasEmSaude", "temasParaSaude", "publicoAlvo", "temasParaReuniao")
				.isEqualTo(form);
	}

	@Test
	void listaUmaPaginaDaMaisRecenteParaAMaisAntiga() throws Exception {
		// Year 2999 places both forms after any other stored form, so newest-first ordering puts
		// them on the first two pages. Month 0 is January.
		FichaAtividadeColetivaForm antiga = form(data(2999, 0, 1), "700000000000011");
		Long idAntiga = salva(antiga);
		FichaAtividadeColetivaForm recente = form(data(2999, 0, 2), "700000000000012");
		// Only the recent form is ENVIADA and has 7 participants, so the row fields checked below
		// can come only from it.
		recente.getDataTransport().setStatusFicha(StatusFichaEnum.ENVIADA);
		recente.setNumeroParticipantes(7);
		Long idRecente = salva(recente);

		// Page size 1 with zero-based pages: the default page holds the newest form and page 1 the
		// next one.
		FichaAtividadeColetivaPageSeletor seletor = new FichaAtividadeColetivaPageSeletor();
		seletor.setTamanhoPagina(1);
		PageDTO<FichaAtividadeColetivaRowItem> primeira = this.service.getPage(seletor);
		seletor.setPagina(1);
		PageDTO<FichaAtividadeColetivaRowItem> segunda = this.service.getPage(seletor);

		// The total counts every stored form, not only these two, so it is at least 2 and must be
		// the same on both pages.
		assertThat(primeira.total).isGreaterThanOrEqualTo(2).isEqualTo(segunda.total);
		assertThat(primeira.items).singleElement().satisfies(r -> {
			assertThat(r.getId()).isEqualTo(idRecente);
			assertThat(r.getDataAtividade()).hasSameTimeAs(data(2999, 0, 2));
			assertThat(r.getStatusEnvio()).isEqualTo(StatusFichaEnum.ENVIADA);
			assertThat(r.getCnsResponsavel()).isEqualTo("700000000000012");
			// 225142 is the header CBO that the form helper sets.
			assertThat(r.getCboResponsavel()).isEqualTo("225142");
			assertThat(r.getNumeroParticipantes()).isEqualTo(7);
		});
		assertThat(segunda.items).extracting(FichaAtividadeColetivaRowItem::getId).containsExactly(idAntiga);
	}

	/**
	 * Deleting a form must also remove its participant rows; flush and clear push the delete to
	 * the database before the checks.
	 */
	@Test
	void excluiAFichaComSeusParticipantes() throws Exception {
		FichaAtividadeColetivaForm form = form(data(2024, 5, 1), "700000000000021");
		form.getParticipantes().add(participante("898001160000021", null, Sexo.FEMININO, true));
		form.setPublicoAlvo(List.of(PublicoAlvoDbEnum.GESTANTE));
		Long id = salva(form);

		this.service.delete(id);
		this.em.flush();
		this.em.clear();

		assertThat(this.em.find(CdsMapaAtividadeColetiva.class, id)).isNull();
		// Counts participant rows still pointing at the deleted form; zero means they were removed
		// with it.
		assertThat(this.em.createQuery("select count(p) from CdsMapaAtivColetPartic p where p.mapaAtividadeColetiva.id = :id", Long.class)
				.setParameter("id", id).getSingleResult()).isZero();
	}

	/**
	 * A form with status ENVIADA must not be deletable: delete throws T10ErrorException with
	 * exactly this message.
	 */
	@Test
	void recusaExcluirFichaEnviada() throws Exception {
		FichaAtividadeColetivaForm form = form(data(2024, 5, 1), "700000000000031");
		form.getDataTransport().setStatusFicha(StatusFichaEnum.ENVIADA);
		Long id = salva(form);

		assertThatThrownBy(() -> this.service.delete(id)).isInstanceOf(T10ErrorException.class)
				.hasMessage("Esta ficha não pode ser excluída, pois já foi processada para ser enviada ao centralizador.");
		// Flush and clear, so the find below shows the row still exists in the database and not
		// only in the cache.
		this.em.flush();
		this.em.clear();
		assertThat(this.em.find(CdsMapaAtividadeColetiva.class, id)).isNotNull();
	}

	/**
	 * The same code 99170411 is valid for the municipality it was stored with and invalid for
	 * another one.
	 */
	@Test
	void inepValidoSoNoSeuMunicipio() {
		Localidade municipio = localidade("9917041");
		Localidade outro = localidade("9917042");
		Inep inep = new Inep();
		inep.setDsInep("99170411");
		inep.setLocalidade(municipio);
		this.em.persist(inep);
		// Flushed and cleared, so isInepValido queries the stored row.
		this.em.flush();
		this.em.clear();

		assertThat(this.service.isInepValido("99170411", municipio.getId())).isTrue();
		assertThat(this.service.isInepValido("99170411", outro.getId())).isFalse();
	}

	/**
	 * Saves, writes pending SQL and empties the context. It returns form.getCodigo(), which relies
	 * on save writing the stored id back into the form.
	 */
	private Long salva(FichaAtividadeColetivaForm form) throws Exception {
		this.service.save(form);
		this.em.flush();
		this.em.clear();
		return form.getCodigo();
	}

	/**
	 * Minimum form: header with the responsible CNS and no CPF, CBO 225142, CNES 1234567, INE
	 * 0000000001 and the given date, and a participant count of 2.
	 */
	private static FichaAtividadeColetivaForm form(Date data, String cnsResponsavel) {
		UnicaLotacaoHeaderForm header = new UnicaLotacaoHeaderForm();
		header.setCpfCns(new CpfCnsValue(cnsResponsavel, null));
		header.setCbo("225142");
		header.setCnes("1234567");
		header.setIne("0000000001");
		header.setDataAtendimento(data);
		FichaAtividadeColetivaForm form = new FichaAtividadeColetivaForm();
		form.setDadosGerais(header);
		form.setNumeroParticipantes(2);
		return form;
	}

	private static ProfissionalCboRowItem profissional(String cbo, String cns) {
		ProfissionalCboRowItem item = new ProfissionalCboRowItem();
		item.setCbo(cbo);
		item.setCpfCnsProfissional(new CpfCnsValue(cns, null));
		return item;
	}

	/**
	 * flag picks one of two fixed profiles. true gives birth year 1990, 60.5 kg, 1.65 m,
	 * avaliacaoAlterada and abandonouGrupo. false gives 1985, 82.0 kg, 1.8 m and
	 * cessouHabitoFumar.
	 */
	private static ParticipanteRowItem participante(String cns, String cpf, Sexo sexo, boolean flag) {
		ParticipanteRowItem p = new ParticipanteRowItem();
		p.setCns(cns);
		p.setCpf(cpf);
		p.setNaoPossuiCpf(cpf == null);
		p.setJustificativaNaoPossuiCpf(cpf == null ? JustificativaNaoPossuiCpfDbEnum.RECEM_NASCIDO : null);
		p.setDataNascimento(data(flag ? 1990 : 1985, 0, 1));
		p.setSexo(sexo);
		p.setAvaliacaoAlterada(flag);
		p.setPeso(flag ? 60.5 : 82.0);
		p.setAltura(flag ? 1.65 : 1.8);
		p.setCessouHabitoFumar(!flag);
		p.setAbandonouGrupo(flag);
		return p;
	}

	/**
	 * Persists a municipality with no UF; the entity returned is managed, so its generated id is
	 * already set.
	 */
	private Localidade localidade(String ibge) {
		Localidade localidade = new Localidade();
		localidade.setNome("Municipio " + ibge);
		localidade.setIbge(ibge);
		this.em.persist(localidade);
		return localidade;
	}

	/**
	 * The month is zero-based, as in GregorianCalendar, so data(2024, 2, 10) is 10 March 2024 at
	 * local midnight.
	 */
	private static Date data(int ano, int mes, int dia) {
		return new GregorianCalendar(ano, mes, dia).getTime();
	}
}
