/*
 * Tests the paged listing of individual cadastro fichas. Each test persists fichas through
 * ficha(), and domicilio() builds the family records needed for household filtering. It then
 * flushes and clears the EntityManager so the query reads from the database. listar always sets a
 * name filter and lets a lambda adjust the selector before execute. Rows are compared by id,
 * display name, and a "KEY=STATUS" rendering of their buttons. @Transactional rolls all data back
 * after each test, and the name suffixes "tcadlist" and "tcadbtn" keep each test's rows apart.
 */
package br.gov.bradebex.esus.cds.services.impl.cadastroindividual;

import static br.gov.bradebex.esus.model.cds.StatusFichaEnum.A_ENVIAR;
import static br.gov.bradebex.esus.model.cds.StatusFichaEnum.ENVIADA;
import static org.assertj.core.api.Assertions.assertThat;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.FichaCadastroIndividualPageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.FichaCadastroIndividualRowItem;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomiciliar;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.ufsc.bridge.pec.model.cidadao.Cidadao;
import br.ufsc.bridge.pec.model.territorio.CdsDomicilio;
import br.ufsc.bridge.pec.model.territorio.CidadaoNucleoFamiliar;
import br.ufsc.bridge.pec.model.territorio.Familia;

import com.obdelix.seriet10.common.types.PageDTO;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class FichaCadastroIndividualRowItemPagingQueryTest {

	/**
	 * The CNS is stored encrypted in the ficha, and the test expects the query to return it
	 * decrypted.
	 */
	private static final String CNS = "898001160670005";
	private static final String CPF = "90817263541";
	private static final Timestamp CADASTRO = Timestamp.valueOf("2024-01-02 08:00:00");

	@Autowired
	private FichaCadastroIndividualRowItemPagingQuery query;
	@Autowired
	private EntityManager em;
	@Autowired
	private ConfigurableEnvironment env;

	@Test
	void listaComFiltrosPaginaCnsENomeSocial() {
		// Maria is the sent, active, current-version ficha that every single-result filter below
		// is expected to find.
		CdsCadastroIndividual maria = ficha("Maria José Tcadlist", ENVIADA, false, false);
		maria.setCpfCidadao(CPF);
		maria.setCnsCidadao(SymmetricEncryptionUtils.getInstance().encrypt(CNS));
		maria.setNomeMae("ROSA_TCAD");
		// Her birth time of 23:30 on 03-04 and Ana's midnight on 03-05 sit on either side of a day
		// boundary, which the date filter at 212 relies on.
		maria.setDataNascimentoCidadao(Timestamp.valueOf("1950-03-04 23:30:00"));
		CdsCadastroIndividual ana = ficha("Mariana Souza Tcadlist", A_ENVIAR, false, false);
		ana.setNomeSocialCidadao("Ana");
		ana.setDataNascimentoCidadao(Timestamp.valueOf("1950-03-05 00:00:00"));
		// Same name as Maria but not the current version, so it must not add to the total of 2.
		ficha("Maria José Tcadlist", A_ENVIAR, false, false).setStVersaoAtual(false);
		// Inactive, so it is hidden unless setInativas is used.
		ficha("Joao Tcadlist", A_ENVIAR, true, false);
		Long domiciliar = domicilio(maria.getUuid());
		// A household cadastro whose uuid has no matching CdsDomicilio; filtering by it must
		// return nothing.
		CdsCadastroDomiciliar semTerritorio = new CdsCadastroDomiciliar();
		semTerritorio.setUuidDomicilio("tcad-dom-sem-territorio");
		em.persist(semTerritorio);
		// A household cadastro with no uuid at all, which must also return nothing.
		CdsCadastroDomiciliar semUuid = new CdsCadastroDomiciliar();
		em.persist(semUuid);
		// Without the flush the query would not see the pending inserts. The clear makes rows come
		// back from SQL rather than from managed entities.
		em.flush();
		em.clear();

		PageDTO<FichaCadastroIndividualRowItem> todas = listar("tcadlist", s -> {});
		// Only Maria and Ana count: the old version and the inactive ficha are excluded.
		assertThat(todas.total).isEqualTo(2);
		// A social name is shown first with the civil name in parentheses. Ana's row comes first
		// even though "Maria José" sorts before "Mariana" by civil name.
		assertThat(todas.items).extracting(FichaCadastroIndividualRowItem::getNomeCidadao)
				.containsExactly("Ana (Mariana Souza Tcadlist)", "Maria José Tcadlist");
		FichaCadastroIndividualRowItem linha = todas.items.get(1);
		// The CPF/CNS value holds both the decrypted CNS and the CPF.
		assertThat(linha.getCpfCns()).extracting("cns", "cpf").containsExactly(CNS, CPF);
		// Buttons are an ordered map, and this order is also what botoes renders.
		assertThat(linha.getButtons().values()).extracting("label").containsExactly("Visualizar", "Editar", "Atualizar", "Excluir");

		// The input is trimmed, split on the comma, and matched without regard to case or accents.
		// "tcadlíst" must match the stored "TCADLIST", and "JOSÉ" excludes Ana.
		assertThat(ids(listar("  JOSÉ, tcadlíst ", s -> {}))).containsExactly(maria.getId());
		// A CPF prefix is enough to match.
		assertThat(ids(listar("tcadlist", s -> s.setCpfCnsCidadao("908172")))).containsExactly(maria.getId());
		// The full CNS matches even though the column holds it encrypted.
		assertThat(ids(listar("tcadlist", s -> s.setCpfCnsCidadao(CNS)))).containsExactly(maria.getId());
		// The mother's name filter ignores surrounding spaces and case.
		assertThat(ids(listar("tcadlist", s -> s.setNomeMaeCidadao(" rosa_tcad ")))).containsExactly(maria.getId());
		// 12:00 on 03-04 matches Maria (23:30 that day) but not Ana (00:00 on 03-05), so only the
		// day is compared.
		assertThat(ids(listar("tcadlist", s -> s.setDataNascimento(Timestamp.valueOf("1950-03-04 12:00:00")))))
				.containsExactly(maria.getId());
		// Not-sent keeps only Ana, the A_ENVIAR ficha.
		assertThat(ids(listar("tcadlist", s -> s.setEnviado(false)))).containsExactly(ana.getId());

		// With page size 1, page 1 returns the second row, so pages are zero-based; the total
		// still counts both rows.
		PageDTO<FichaCadastroIndividualRowItem> pagina = listar("tcadlist", s -> {
			s.setTamanhoPagina(1);
			s.setPagina(1);
		});
		assertThat(pagina.total).isEqualTo(2);
		assertThat(ids(pagina)).containsExactly(maria.getId());

		PageDTO<FichaCadastroIndividualRowItem> familia = listar("tcadlist", s -> s.setCodCadastroDomiciliar(domiciliar));
		assertThat(ids(familia)).containsExactly(maria.getId());
		// Listed by household, a row keeps only an enabled Visualizar button.
		assertThat(botoes(familia)).containsExactly("VISUALIZAR=ENABLED");
		assertThat(listar("tcadlist", s -> s.setCodCadastroDomiciliar(semTerritorio.getId())).items).isEmpty();
		assertThat(listar("tcadlist", s -> s.setCodCadastroDomiciliar(semUuid.getId())).items).isEmpty();
	}

	@Test
	void botoesPorEnvioInativacaoEConfiguracao() {
		// Four fichas cover sent and unsent, active and inactive, and inactive with or without an
		// inactivation error.
		ficha("Enviada Tcadbtn", ENVIADA, false, false);
		ficha("Nova Tcadbtn", A_ENVIAR, false, false);
		ficha("Inativa Tcadbtn", ENVIADA, true, false);
		ficha("Erro Tcadbtn", ENVIADA, true, true);
		em.flush();
		em.clear();

		// By default only the two active fichas are listed. Their Editar, Atualizar and Excluir
		// states are opposite, while Visualizar is enabled in both.
		assertThat(botoes(listar("tcadbtn", s -> {}))).containsExactly(
				"VISUALIZAR=ENABLED EDITAR=ENABLED ATUALIZAR=DISABLED EXCLUIR=ENABLED",
				"VISUALIZAR=ENABLED EDITAR=DISABLED ATUALIZAR=ENABLED EXCLUIR=DISABLED");
		// setInativas(true) lists only the two inactive fichas.
		PageDTO<FichaCadastroIndividualRowItem> inativas = listar("tcadbtn", s -> s.setInativas(true));
		assertThat(inativas.items).extracting(FichaCadastroIndividualRowItem::getNomeCidadao).containsExactly("Erro Tcadbtn", "Inativa Tcadbtn");
		assertThat(botoes(inativas)).containsExactly(
				"VISUALIZAR=ENABLED EDITAR=DISABLED ATUALIZAR=ENABLED EXCLUIR=DISABLED",
				"VISUALIZAR=ENABLED EDITAR=DISABLED ATUALIZAR=DISABLED EXCLUIR=DISABLED");
		// The inactivation-error filter narrows the list to the one ficha flagged with an error.
		assertThat(listar("tcadbtn", s -> s.setErroInativacao(true)).items).extracting(FichaCadastroIndividualRowItem::getNomeCidadao)
				.containsExactly("Erro Tcadbtn");

		// addFirst gives this source priority over the application's value. The query must read
		// the setting on every call for the buttons to change without a restart.
		env.getPropertySources().addFirst(new MapPropertySource("tcad", Map.of("configuracao.cadastroIndividualViaCdsHabilitado", "false")));
		try {
			PageDTO<FichaCadastroIndividualRowItem> desligado = listar("tcadbtn", s -> {});
			// With the setting off, both rows get all four buttons disabled.
			assertThat(botoes(desligado)).containsOnly("VISUALIZAR=DISABLED EDITAR=DISABLED ATUALIZAR=DISABLED EXCLUIR=DISABLED").hasSize(2);
			// Every label is replaced by the discontinuation message.
			assertThat(desligado.items).flatExtracting(r -> r.getButtons().values()).extracting("label")
					.containsOnly("Funcionalidade descontinuada. Utilize o cadastro do cidadão.");
		} finally {
			// The Environment is shared by the cached Spring context, so the override must be
			// removed even if an assertion fails.
			env.getPropertySources().remove("tcad");
		}
	}

	/**
	 * The name is always set, because every test relies on its suffix to see only its own rows.
	 */
	private PageDTO<FichaCadastroIndividualRowItem> listar(String nome, Consumer<FichaCadastroIndividualPageSeletor> filtro) {
		FichaCadastroIndividualPageSeletor seletor = new FichaCadastroIndividualPageSeletor();
		seletor.setNomeCidadao(nome);
		filtro.accept(seletor);
		return query.execute(seletor);
	}

	private static List<Long> ids(PageDTO<FichaCadastroIndividualRowItem> page) {
		return page.items.stream().map(FichaCadastroIndividualRowItem::getId).collect(Collectors.toList());
	}

	private static List<String> botoes(PageDTO<FichaCadastroIndividualRowItem> page) {
		// Entries are joined in map order, so the expected strings also fix the button order.
		return page.items.stream().map(r -> r.getButtons().entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().getStatus())
				.collect(Collectors.joining(" "))).collect(Collectors.toList());
	}

	/**
	 * The ficha is persisted but not flushed; callers flush before querying.
	 */
	private CdsCadastroIndividual ficha(String nome, StatusFichaEnum status, boolean inativo, boolean erro) {
		CdsCadastroIndividual ficha = new CdsCadastroIndividual();
		// A random uuid keeps fichas distinct; domicilio() uses Maria's uuid to tie her to a
		// household.
		ficha.setUuid(UUID.randomUUID().toString());
		ficha.setNomeCidadao(nome);
		// nomeFiltro is filled in already normalized. Only É is replaced, which covers "José", the
		// only accented name used here.
		ficha.setNomeFiltro(nome.toUpperCase().replace('É', 'E'));
		ficha.setStFicha(status);
		ficha.setStatusInativo(inativo);
		ficha.setStatusErroInativacao(erro);
		ficha.setStVersaoAtual(true);
		ficha.setDataCadastro(CADASTRO);
		em.persist(ficha);
		return ficha;
	}

	/**
	 * Builds a chain tied together by shared values: the household uuid reaches the CdsDomicilio,
	 * its INE and CNES are copied to the núcleo familiar, and the CPF links família, cidadão and
	 * núcleo. The cidadão's uuidUltimaFicha points at the given ficha, and the household cadastro
	 * id is returned for setCodCadastroDomiciliar.
	 */
	private Long domicilio(String uuidFicha) {
		CdsCadastroDomiciliar cadastro = new CdsCadastroDomiciliar();
		cadastro.setUuidDomicilio("tcad-dom-" + uuidFicha);
		em.persist(cadastro);
		CdsDomicilio domicilio = new CdsDomicilio();
		domicilio.setUuid(cadastro.getUuidDomicilio());
		domicilio.setIne("0001500011");
		domicilio.setCnes("9081726");
		em.persist(domicilio);
		Familia familia = new Familia();
		familia.setDomicilio(domicilio);
		familia.setCpfCnsResponsavel(CPF);
		familia.setDomicilioAtivo(true);
		familia.setFamiliaAindaReside(true);
		familia.setInformacaoSuficiente(true);
		familia.setResponsavelCadastrado(true);
		familia.setResponsavelDeclarado(true);
		familia.setResponsavelUnico(true);
		familia.setResponsavelAindaReside(true);
		familia.setResponsavelVivo(true);
		em.persist(familia);
		Cidadao cidadao = new Cidadao();
		cidadao.setCpf(CPF);
		cidadao.setAtivo(true);
		cidadao.setFaleceu(false);
		cidadao.setUuidUltimaFicha(uuidFicha);
		em.persist(cidadao);
		CidadaoNucleoFamiliar nucleo = new CidadaoNucleoFamiliar();
		nucleo.setCidadao(cidadao);
		nucleo.setIne(domicilio.getIne());
		nucleo.setCnes(domicilio.getCnes());
		nucleo.setCpfCnsResponsavel(CPF);
		nucleo.setMudouSe(false);
		em.persist(nucleo);
		return cadastro.getId();
	}
}
