/*
 * Integration tests for the home-care eligibility-assessment form service, run against the full
 * Spring context and its database, each in a transaction that is rolled back when the test ends.
 * The helpers persist the lookup rows a form points to, such as UF, municipality, street type,
 * CID-10, etnia and country. They also build a form whose principal header holds the
 * professional's CNS, CBO, CNES, INE, date and origin IBGE code, with modality AD1. salva saves
 * through the service, then flushes and clears, so each later find or load reads the database. The
 * tests cover a full round trip, paging with CNS decryption, deletion, refusal to delete a sent
 * form, and how a second save keeps or clears the origin municipality, street type and shared
 * professional.
 */
package br.gov.bradebex.esus.cds.services.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadePageSeletor;
import br.gov.bradebex.esus.cds.common.api.enums.common.CdsTurnoDbEnum;
import br.gov.bradebex.esus.cds.services.api.FichaAvaliacaoElegibilidadeService;
import br.gov.bradebex.esus.endereco.TipoLogradouroSelectDto;
import br.gov.bradebex.esus.endereco.UfDto;
import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;
import br.gov.bradebex.esus.etnia.select.EtniaSelectDto;
import br.gov.bradebex.esus.filter.seletor.cid.CidSelectDto;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarModalidadeDbEnum;
import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarOrigemDbEnum;
import br.gov.bradebex.esus.model.res.enums.TipoElegivelDbEnum;
import br.gov.bradebex.esus.model.res.enums.TipoInelegivelDbEnum;
import br.gov.bradebex.esus.pais.PaisSelectDto;
import br.ufsc.bridge.pec.backend.integration.enums.SituacaoPresenteDbEnum;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.Etnia;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.Pais;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.endereco.UF;
import br.ufsc.bridge.pec.model.enums.CuidadorDbEnum;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.enums.NacionalidadeDbEnum;
import br.ufsc.bridge.pec.model.enums.RacaCorDbEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;

import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;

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
class FichaAvaliacaoElegibilidadeServiceImplTest {

	@Autowired
	private FichaAvaliacaoElegibilidadeService service;
	@Autowired
	private EntityManager em;

	@Test
	void salvaECarregaCadaSecaoDaFicha() throws Exception {
		// The UF goes in first because both municipalities reference it and the municipio helper
		// reads its fields.
		UF uf = new UF();
		uf.setNome("Santa Catarina");
		uf.setSigla("SC");
		uf.setNumeroDne("99");
		persist(uf);
		Localidade origem = localidade("9925001", uf);
		Localidade nascimento = localidade("9925002", uf);
		TipoLogradouro rua = tipoLogradouro("Rua", "99081");
		// Etnia and Pais have no generated id, so the id must be set before persist.
		Etnia etnia = new Etnia();
		etnia.setId(992501L);
		etnia.setNome("Guarani");
		etnia.setCodigoCadsus("X25");
		persist(etnia);
		Pais pais = new Pais();
		pais.setId(992502L);
		pais.setNome("Portugal");
		persist(pais);

		// The origin IBGE 9925001 matches the municipality origem persisted above.
		var form = form(data(2024, 3, 5), "700000000000101", "9925001");
		// A shared professional with a CNS, so the save stores a second professional for the
		// attendance.
		var compartilhado = form.getHeaderForm().getLotacaoFormAtendimentoCompartilhado();
		compartilhado.setCpfCns(new CpfCnsValue("700000000000102", null));
		compartilhado.setCbo("223505");
		compartilhado.setCnes("1234567");
		compartilhado.setIne("0000000001");
		form.getDataTransport().setTpCdsOrigem(3);
		form.setTurno(CdsTurnoDbEnum.TARDE);
		form.setCns("898001160000101");
		form.setCpf("12345678909");
		form.setNaoPossuiCpf(false);
		// Both a CPF and a justification are set; the round trip below expects both back
		// unchanged.
		form.setJustificativaNaoPossuiCpf(JustificativaNaoPossuiCpfDbEnum.ESTRANGEIRO);
		form.setDataNascimento(data(1950, 6, 20));
		form.setSexo(Sexo.FEMININO);
		// cid persists a Cid10 row and returns a DTO with the same id, code, name and sex, so the
		// loaded DTO can compare equal. Only the first code is tied to a sex.
		form.setCidPrincipal(cid("Z9901", Sexo.FEMININO));
		form.setCidSegundo(cid("Z9902", null));
		form.setCidTerceiro(cid("Z9903", null));
		form.setAtencaoDomiciliarModalidade(AtencaoDomiciliarModalidadeDbEnum.AD2);
		form.setAtencaoDomiciliarOrigemDbEnum(AtencaoDomiciliarOrigemDbEnum.ATENCAO_HOSPITALAR);
		form.setSituacaoesPresentes(List.of(SituacaoPresenteDbEnum.ULCERAS_FERIDAS, SituacaoPresenteDbEnum.ACAMADO));
		form.setTipoElegivelDbEnum(TipoElegivelDbEnum.ENCAMINHADO_OUTRA_EMAD);
		form.setTipoMotivoInegibilidadeDbEnums(List.of(TipoInelegivelDbEnum.NECESSIDADE_PROPEDEUTICA_COMPLEMENTAR, TipoInelegivelDbEnum.INSTABILIDADE_CLINICA));
		var cidadao = form.getAvaliacaoelegibilidadeCidadaoForm();
		cidadao.setNomeCompleto("MARIA DA SILVA");
		cidadao.setNomeSocial("Mari");
		cidadao.setNomeMae("ANA");
		cidadao.setDesconheceNomeMae(false);
		cidadao.setNomePaiCidadao("JOSE");
		cidadao.setDesconheceNomePai(true);
		cidadao.setRacaCor(RacaCorDbEnum.INDIGENA);
		// The DTO ids come from the persisted rows, so the save links to those exact rows.
		cidadao.setEtnia(new EtniaSelectDto(etnia.getId(), "Guarani", "X25"));
		cidadao.setNacionalidadeCidadao(NacionalidadeDbEnum.NATURALIZADO);
		cidadao.setPaisSelectDto(new PaisSelectDto(pais.getId(), "Portugal"));
		cidadao.setMunicipioNascimento(municipio(nascimento));
		cidadao.setPortariaNaturalizacao("P-123");
		cidadao.setDtNaturalizacao(data(1980, 1, 2));
		cidadao.setDtEntradaBrasil(data(1975, 3, 4));
		cidadao.setEmail("m@x.br");
		cidadao.setNisPisPasep("12345678901");
		cidadao.setTelefoneReferencia("4899990000");
		cidadao.setTelefoneResidencial("4833330000");
		cidadao.setCuidador(CuidadorDbEnum.FILHO);
		// The carer has both a CNS and a CPF, and both must survive the round trip.
		cidadao.setCpfCnsCuidador(new CpfCnsValue("700000000000103", "98765432100"));
		var endereco = cidadao.getEnderecoForm();
		endereco.setMunicipio(municipio(origem));
		// The address UF comes from the same municipality, so the two agree; the saved entity's UF
		// id is checked against it below.
		endereco.setUfDto(municipio(origem).getUf());
		endereco.setTipoLogradouroSelectDto(new TipoLogradouroSelectDto(rua.getId(), "Rua", "99081"));
		endereco.setLogradouro("DAS FLORES");
		endereco.setNumero("10");
		endereco.setSemNumero(false);
		endereco.setComplemento("AP 1");
		endereco.setPontoDeReferencia("Praça");
		endereco.setBairroString("CENTRO");
		endereco.setCep("88000000");

		Long id = salva(form);

		// Read straight from storage: the CNS column holds the encrypted value and the UF link
		// points at the persisted UF.
		var salvo = this.em.find(CdsAvaliacaoElegibilidade.class, id);
		assertThat(salvo.getCnsCidadao()).isEqualTo(SymmetricEncryptionUtils.getInstance().encrypt("898001160000101"));
		assertThat(salvo.getUf().getId()).isEqualTo(uf.getId());
		// Cleared again, so load does not reuse the entity that find just brought into the
		// context.
		this.em.clear();
		// Dates are matched by instant, and the two enum lists are compared without regard to
		// order; every other field must equal the form that was saved.
		assertThat(this.service.load(id)).usingRecursiveComparison()
				.withComparatorForType(Comparator.comparing(Date::getTime), Date.class)
				.ignoringCollectionOrderInFields("situacaoesPresentes", "tipoMotivoInegibilidadeDbEnums")
				.isEqualTo(form);
	}

	@Test
	void listaUmaPaginaDaMaisRecenteComCnsDecifradoOuNuloSeEmBranco() throws Exception {
		// A null IBGE leaves the form without an origin municipality.
		var antiga = form(data(2999, 0, 1), "700000000000111", null);
		// An empty CNS is stored as an empty string, but paging and load turn it back into null,
		// as the last assertions show.
		antiga.setCns("");
		Long idAntiga = salva(antiga);
		var recente = form(data(2999, 0, 2), "700000000000112", null);
		recente.setCns("898001160000112");
		recente.setCpf("12345678909");
		recente.getAvaliacaoelegibilidadeCidadaoForm().setNomeCompleto("JOANA");
		recente.getDataTransport().setStatusFicha(StatusFichaEnum.ENVIADA);
		Long idRecente = salva(recente);

		// Page size 1 with zero-based pages; the year-2999 dates make these two forms the newest
		// rows.
		var seletor = new FichaAvaliacaoElegibilidadePageSeletor();
		seletor.setTamanhoPagina(1);
		var primeira = this.service.getPage(seletor);
		seletor.setPagina(1);
		var segunda = this.service.getPage(seletor);

		// The total counts every stored form, so it is at least 2 and stays the same across pages.
		assertThat(primeira.total).isGreaterThanOrEqualTo(2).isEqualTo(segunda.total);
		assertThat(primeira.items).singleElement().satisfies(r -> {
			assertThat(r.getId()).isEqualTo(idRecente);
			assertThat(r.getDataCadastro()).hasSameTimeAs(data(2999, 0, 2));
			assertThat(r.getStatusEnvio()).isEqualTo(StatusFichaEnum.ENVIADA);
			assertThat(r.getNomeCidadao()).isEqualTo("JOANA");
			// The row item gives the CNS decrypted back to its plain value, next to the plain CPF.
			assertThat(r.getCpfCns().getCns()).isEqualTo("898001160000112");
			assertThat(r.getCpfCns().getCpf()).isEqualTo("12345678909");
			// The responsible CNS is the header value from the form helper.
			assertThat(r.getCnsResponsavel()).isEqualTo("700000000000112");
		});
		assertThat(segunda.items).singleElement().satisfies(r -> {
			assertThat(r.getId()).isEqualTo(idAntiga);
			// The blank CNS of the older form shows as null, not as an empty string.
			assertThat(r.getCpfCns().getCns()).isNull();
		});
		// In storage the blank CNS stays an empty string; only the reading paths map it to null.
		assertThat(this.em.find(CdsAvaliacaoElegibilidade.class, idAntiga).getCnsCidadao()).isEmpty();
		assertThat(this.service.load(idAntiga).getCns()).isNull();
	}

	/**
	 * Deletion of an unsent form without related rows; flush and clear ensure find checks the
	 * database.
	 */
	@Test
	void excluiAFicha() throws Exception {
		var form = form(data(2024, 5, 1), "700000000000121", null);
		Long id = salva(form);

		this.service.delete(id);
		this.em.flush();
		this.em.clear();

		assertThat(this.em.find(CdsAvaliacaoElegibilidade.class, id)).isNull();
	}

	/**
	 * Status ENVIADA blocks deletion with this exact message, and the row is still in the database
	 * afterwards.
	 */
	@Test
	void recusaExcluirFichaEnviada() throws Exception {
		var form = form(data(2024, 5, 1), "700000000000131", null);
		form.getDataTransport().setStatusFicha(StatusFichaEnum.ENVIADA);
		Long id = salva(form);

		assertThatThrownBy(() -> this.service.delete(id)).isInstanceOf(T10ErrorException.class)
				.hasMessage("Esta ficha não pode ser excluída, pois já foi processada para ser enviada ao centralizador.");
		this.em.flush();
		this.em.clear();
		assertThat(this.em.find(CdsAvaliacaoElegibilidade.class, id)).isNotNull();
	}

	/**
	 * Saves the same form three times. The origin municipality and street type are given by code,
	 * not by id, and each later save changes one input to show what the converter keeps and what
	 * it clears.
	 */
	@Test
	void conversorMantemOuLimpaOrigemTipoLogradouroEProfissionalCompartilhado() throws Exception {
		// A municipality without a UF and a street type with DNE 99082, both to be found by code.
		localidade("9925041", null);
		tipoLogradouro("Avenida", "99082");
		var form = form(data(2024, 5, 1), "700000000000141", "9925041");
		form.getHeaderForm().getLotacaoFormAtendimentoCompartilhado().setCpfCns(new CpfCnsValue("700000000000142", null));
		// The street type carries only its DNE code, with no id; the later assertion on getDne
		// shows the converter resolved it to the stored row.
		form.getAvaliacaoelegibilidadeCidadaoForm().getEnderecoForm().setTipoLogradouroSelectDto(new TipoLogradouroSelectDto(null, null, "99082"));
		Long id = salva(form);
		// With a CNS present, the shared professional is stored.
		assertThat(this.em.find(CdsAvaliacaoElegibilidade.class, id).getProfissionalAtendimentoCompartilhado()).isNotNull();

		// Second save of the same form, whose codigo is now set, so the same row is updated. A
		// blank IBGE keeps the earlier origin municipality, an empty DNE keeps the street type,
		// and a shared professional with only a CPF is cleared.
		form.getHeaderForm().getLotacaoFormPrincipal().setCodigoIbgeMunicipio(" ");
		form.getHeaderForm().getLotacaoFormAtendimentoCompartilhado().setCpfCns(new CpfCnsValue(null, "12345678909"));
		form.getAvaliacaoelegibilidadeCidadaoForm().getEnderecoForm().setTipoLogradouroSelectDto(new TipoLogradouroSelectDto(null, null, ""));
		salva(form);
		var salvo = this.em.find(CdsAvaliacaoElegibilidade.class, id);
		assertThat(salvo.getLocalidadeOrigemFicha().getIbge()).isEqualTo("9925041");
		assertThat(salvo.getTipoLogradouro().getDne()).isEqualTo("99082");
		assertThat(salvo.getProfissionalAtendimentoCompartilhado()).isNull();

		// A null DTO, unlike a DTO with an empty DNE, clears the street type on the next save.
		form.getAvaliacaoelegibilidadeCidadaoForm().getEnderecoForm().setTipoLogradouroSelectDto(null);
		salva(form);
		assertThat(this.em.find(CdsAvaliacaoElegibilidade.class, id).getTipoLogradouro()).isNull();
	}

	/**
	 * Saves, flushes and clears. The returned codigo relies on save writing the stored id back
	 * into the form.
	 */
	private Long salva(FichaAvaliacaoElegibilidadeForm form) throws Exception {
		this.service.save(form);
		this.em.flush();
		this.em.clear();
		return form.getCodigo();
	}

	/**
	 * The principal header gets CBO 225142, CNES 1234567, INE 0000000001, the given date and an
	 * IBGE code that may be null. Modality AD1 is set, so even a form built only from this helper
	 * has one.
	 */
	private static FichaAvaliacaoElegibilidadeForm form(Date data, String cnsProfissional, String ibge) {
		var form = new FichaAvaliacaoElegibilidadeForm();
		var principal = form.getHeaderForm().getLotacaoFormPrincipal();
		principal.setCpfCns(new CpfCnsValue(cnsProfissional, null));
		principal.setCbo("225142");
		principal.setCnes("1234567");
		principal.setIne("0000000001");
		principal.setDataAtendimento(data);
		principal.setCodigoIbgeMunicipio(ibge);
		form.setAtencaoDomiciliarModalidade(AtencaoDomiciliarModalidadeDbEnum.AD1);
		return form;
	}

	/**
	 * Persists a CID-10 row and returns the matching select DTO, so the ids on both sides agree.
	 */
	private CidSelectDto cid(String codigo, Sexo sexo) {
		Cid10 cid = new Cid10();
		cid.setCodigoCid10(codigo);
		cid.setNomeCid10("Cid " + codigo);
		cid.setSexo(sexo);
		persist(cid);
		return new CidSelectDto(cid.getId(), codigo, "Cid " + codigo, sexo);
	}

	/**
	 * uf may be null, as in the converter test; the entity is returned managed with its id set.
	 */
	private Localidade localidade(String ibge, UF uf) {
		Localidade localidade = new Localidade();
		localidade.setNome("Municipio " + ibge);
		localidade.setIbge(ibge);
		localidade.setUf(uf);
		return persist(localidade);
	}

	private TipoLogradouro tipoLogradouro(String nome, String dne) {
		TipoLogradouro tipo = new TipoLogradouro();
		tipo.setNome(nome);
		tipo.setDne(dne);
		return persist(tipo);
	}

	/**
	 * Requires a municipality that has a UF: u is read without a null check. It copies every field
	 * the round-trip comparison looks at.
	 */
	private static LocalidadeSelectDto municipio(Localidade localidade) {
		UF u = localidade.getUf();
		UfDto uf = new UfDto();
		uf.setId(u.getId());
		uf.setNome(u.getNome());
		uf.setSigla(u.getSigla());
		uf.setNumeroDne(u.getNumeroDne());
		LocalidadeSelectDto dto = new LocalidadeSelectDto();
		dto.setId(localidade.getId());
		dto.setNome(localidade.getNome());
		dto.setCodigoIBGE(localidade.getIbge());
		dto.setUf(uf);
		return dto;
	}

	/**
	 * Returns the same instance, so a helper can persist and return in one statement.
	 */
	private <T> T persist(T entity) {
		this.em.persist(entity);
		return entity;
	}

	/**
	 * The month is zero-based, so data(1950, 6, 20) is 20 July 1950 at local midnight.
	 */
	private static Date data(int ano, int mes, int dia) {
		return new GregorianCalendar(ano, mes, dia).getTime();
	}
}
