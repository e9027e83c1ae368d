/*
 * Builds the version 3.0.1 household registration transport from a stored household record, for
 * transport versions 2.1.0 through 3.0.1. load copies the header, address, family rows and
 * institution data directly. It rebuilds the housing-condition answers from the record's answer
 * rows. Rows that point to a question detail are grouped as enum lists per question, and the other
 * rows as raw values per question id. The two putEnumValue overloads then map each enum group onto
 * the housing-condition part or onto the household itself, while putObjectValue and the value
 * helpers pull single answers by fixed question id.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.services.impl.utils.GroupPerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar.V301CadastroDomiciliarTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar.V301CondicaoMoradiaTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar.V301FamiliaRowTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar.V301InstituicaoPermanenciaTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomFamilia;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomiciliar;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsDomicilioResposta;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.endereco.UF;
import br.ufsc.bridge.pec.model.territorio.CdsTipoImovel;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_0_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_CADASTRO_DOMICILIAR)
public class V210CdsCadastroDomiciliarTransmissibleLoader implements
		TransmissibleLoader<V301CadastroDomiciliarTransport> {

	/**
	 * Persistence context used only for the single lookup in load.
	 */
	@PersistenceContext
	private EntityManager em;

	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	/**
	 * The id must name a stored record, because find returns null otherwise and the next getter
	 * throws NullPointerException. The answer and family collections are iterated without null
	 * checks, so the record must supply both.
	 */
	@Override
	public V301CadastroDomiciliarTransport load(Long id) throws Exception {
		CdsCadastroDomiciliar entity = em.find(CdsCadastroDomiciliar.class, id);
		V301CadastroDomiciliarTransport transport = new V301CadastroDomiciliarTransport();
		transport.setStatusTermoRecusa(entity.getStRecusaCadastro());
		transport.setUuid(entity.getUuid());
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity
				.getTpCdsOrigem()));

		// The header is built only when a registering professional exists; without one the
		// transport carries no header.
		CdsProfissional profissionalCadastrante = entity
				.getProfissionalCadastrante();
		if (profissionalCadastrante != null) {
			// The loaded header then gets the record's registration date and, when known, the
			// origin municipality IBGE code written into it.
			V301UnicaLotacaoHeaderTransport dadosGerais = headerTransmissibleLoader
					.loadV301UnicaLotacaoHeader(profissionalCadastrante.getId());
			dadosGerais.setDataAtendimento(entity.getDtCadastro());
			Localidade localidadeOrigem = entity.getLocalidadeOrigem();
			if (localidadeOrigem != null) {
				dadosGerais.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
			}

			transport.setHeaderTransport(dadosGerais);
		}

		transport.setFichaAtualizada(entity.getFichaAtualizada());
		transport.setUuidFichaOriginadora(entity.getUuidDomicilio());

		V301EnderecoLocalPermanenciaTransport enderecoTransport = new V301EnderecoLocalPermanenciaTransport();

		enderecoTransport.setBairro(entity.getBairro());
		enderecoTransport.setCep(entity.getCep());
		enderecoTransport.setComplemento(entity.getComplemento());
		enderecoTransport.setPontoReferencia(entity.getPontoReferencia());
		enderecoTransport.setNomeLogradouro(entity.getLogradouro());
		enderecoTransport.setNumero(entity.getNumero());
		
		enderecoTransport.setStSemNumero(entity.getStSemNumero());
		enderecoTransport.setMicroArea(entity.getMicroarea());
		enderecoTransport.setStForaArea(entity.getStForaDeArea());

		if (entity.getMunicipio() != null) {
			enderecoTransport.setCodigoIbgeMunicipio(entity.getMunicipio()
					.getIbge());
		}

		TipoLogradouro tipoLogradouro = entity.getTipoLogradouro();
		if (tipoLogradouro != null) {
			enderecoTransport
					.setTipoLogradouroNumeroDne(tipoLogradouro.getDne());
		}

		UF uf = entity.getUf();
		if (uf != null) {
			enderecoTransport.setNumeroDneUf(uf.getNumeroDne());
		}

		enderecoTransport.setTelefoneContato(entity.getFoneReferencia());
		enderecoTransport.setTelefoneResidencia(entity.getFoneResidencia());

		transport.setEnderecoLocalPermanencia(enderecoTransport);

		// Attached before it is filled; putEnumValue and putObjectValue later fill this same
		// instance.
		V301CondicaoMoradiaTransport condicaoMoradiaTransport = new V301CondicaoMoradiaTransport();
		transport.setCondicaoMoradia(condicaoMoradiaTransport);

		// Enum answers are keyed by the question object itself, so grouping relies on its equals
		// and hashCode. Raw answers are keyed by the question id.
		Map<Object, List<PerguntaDetalheDbEnum>> respostasEnumMap = new HashMap<Object, List<PerguntaDetalheDbEnum>>();
		Map<Long, List<Object>> respostasObjectMap = new HashMap<Long, List<Object>>();
		for (CdsDomicilioResposta cdsDomicilioResposta : entity
				.getCdsDomicilioRespostas()) {
			List<PerguntaDetalheDbEnum> respostasEnum = null;
			List<Object> respostasObject = null;
			// A row with a detail is a chosen option, and every option for the same question lands
			// in one list in row order.
			if (cdsDomicilioResposta.getPerguntaDetalhe() != null) {
				respostasEnum = respostasEnumMap.get(cdsDomicilioResposta
						.getPergunta());
				if (respostasEnum == null) {
					respostasEnum = new ArrayList<PerguntaDetalheDbEnum>();
					respostasEnumMap.put(cdsDomicilioResposta.getPergunta(),
							respostasEnum);
				}
				respostasEnum.add(cdsDomicilioResposta.getPerguntaDetalhe()
						.getIdentificador());
			} else {
				respostasObject = respostasObjectMap
						.get(cdsDomicilioResposta.getPergunta().getId());
				if (respostasObject == null) {
					respostasObject = new ArrayList<Object>();
					respostasObjectMap.put(cdsDomicilioResposta.getPergunta()
							.getId(), respostasObject);
				}

				// A free answer keeps its text when that text is not blank and falls back to the
				// flag value otherwise, so one list can mix text and flag values.
				respostasObject
						.add(StringUtils.isBlank(cdsDomicilioResposta
								.getResposta()) ? cdsDomicilioResposta
								.getFgResposta() : cdsDomicilioResposta
								.getResposta());
			}
		}

		// Every group is offered to both overloads, and each ignores the groups it does not
		// handle. A list is created only when an item is added, so get(0) in the overloads never
		// sees an empty list.
		for (Map.Entry<Object, List<PerguntaDetalheDbEnum>> entry : respostasEnumMap
				.entrySet()) {
			putEnumValue(condicaoMoradiaTransport, entry.getValue());
			putEnumValue(transport, entry.getValue());
		}

		putObjectValue(condicaoMoradiaTransport, respostasObjectMap);
		// Reads question id 72 as text and id 70 as a flag; an id with no answers gives null.
		transport.setQuantosAnimaisNoDomicilio(
				getValueAsString(respostasObjectMap.get(72L)));
		transport.setStAnimaisNoDomicilio(
				getValueAsBoolean(respostasObjectMap.get(70L)));

		for (CdsCadastroDomFamilia cdsCadastroDomFamilia : entity
				.getCdsCadastroDomFamilias()) {
			V301FamiliaRowTransport familiaRowTransport = new V301FamiliaRowTransport();
			// A null move flag is sent as false.
			familiaRowTransport.setStMudanca(Boolean.TRUE.equals(cdsCadastroDomFamilia.getStMudanca()));
			// The responsible person's CNS is stored encrypted and is decrypted for the transport.
			familiaRowTransport.setNumeroCnsResponsavel(SymmetricEncryptionUtils.getInstance().decrypt(cdsCadastroDomFamilia.getNumCartaoSus()));
			familiaRowTransport.setNumeroMembrosFamilia(cdsCadastroDomFamilia.getNumMembros());
			familiaRowTransport.setNumeroProntuario(cdsCadastroDomFamilia.getNumProntuario());
			if (cdsCadastroDomFamilia.getRendaFamiliar() != null) {
				familiaRowTransport.setRendaFamiliar(cdsCadastroDomFamilia.getRendaFamiliar().getId());
			}
			// The residence start date is set only when a move date is recorded.
			if (cdsCadastroDomFamilia.getDtMudanca() != null) {
				familiaRowTransport.setResideDesde(cdsCadastroDomFamilia.getDtMudanca());
			}
			familiaRowTransport.setDataNascimentoResponsavel(cdsCadastroDomFamilia.getDtNascimento());
			transport.getFamilias().add(familiaRowTransport);
		}
		
		CdsTipoImovel tipoImovelEntity = entity.getTipoImovel();
		if (tipoImovelEntity != null) {
			transport.setTipoDeImovel(tipoImovelEntity.getId());
		} 
		
		// The institution part is always attached, even when all of its fields are null.
		V301InstituicaoPermanenciaTransport instituicaoPermanenciaTransport = new V301InstituicaoPermanenciaTransport();
		
		instituicaoPermanenciaTransport.setNomeInstituicaoPermanencia(entity.getNomeInstituicaoPermanencia());
		instituicaoPermanenciaTransport.setStOutrosProfissionaisVinculados(entity.getStOutrosProfissionaisVinculados());
		instituicaoPermanenciaTransport.setCargoInstituicao(entity.getCargoInstituicao());
		instituicaoPermanenciaTransport.setCnsResponsavelTecnico(entity.getCnsResponsavelTecnico());
		instituicaoPermanenciaTransport.setTelefoneResponsavelTecnico(entity.getTelefoneResponsavelTecnico());
		instituicaoPermanenciaTransport.setNomeResponsavelTecnico(entity.getNomeResponsavelTecnico());
		
		transport.setInstituicaoPermanencia(instituicaoPermanenciaTransport);

		return transport;
	}

	/**
	 * Maps the single-choice groups. Only the first option in the list is sent, so any later
	 * option for the same question is dropped. Groups without a case here, and options that
	 * resolve to no group, change nothing.
	 */
	private static void putEnumValue(
			V301CondicaoMoradiaTransport transport,
			List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
		GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
				.valueOf(perguntaDetalheDbEnum.get(0));
		if (groupPerguntaDetalheDbEnum != null) {
			switch (groupPerguntaDetalheDbEnum) {
			case SITUACAO_MORADIA_POSSE_TERRA:
				transport.setSituacaoMoradiaPosseTerra(perguntaDetalheDbEnum
						.get(0).getId());
				break;
			case LOCALIZACAO:
				transport.setLocalizacao(perguntaDetalheDbEnum.get(0).getId());
				break;
			case TIPO_DOMICILIO:
				transport
						.setTipoDomicilio(perguntaDetalheDbEnum.get(0).getId());
				break;
			case TIPO_ACESSO_DOMICILIO:
				transport.setTipoAcessoDomicilio(perguntaDetalheDbEnum.get(0)
						.getId());
				break;
			case MATERIAL_PREDOMINANTE_CONSTRUCAO_PAREDES_EXTERNAS_DOMICILIO:
				transport
						.setMaterialPredominanteParedesExtDomicilio(perguntaDetalheDbEnum
								.get(0).getId());
				break;
			case AREA_PRODUCAO_RURAL_CONDICAO_POSSE_USO_TERRA:
				transport.setAreaProducaoRural(perguntaDetalheDbEnum.get(0)
						.getId());
				break;
			case ABASTECIMENTO_AGUA:
				transport.setAbastecimentoAgua(perguntaDetalheDbEnum.get(0)
						.getId());
				break;
			case TRATAMENTO_AGUA_DOMICILIO:
				transport
						.setAguaConsumoDomicilio(perguntaDetalheDbEnum.get(0)
								.getId());
				break;
			case FORMA_ESCOAMENTO_BANHEIRO_SANITARIO:
				transport
						.setFormaEscoamentoBanheiro(perguntaDetalheDbEnum.get(0)
								.getId());
				break;
			case DESTINO_LIXO:
				transport.setDestinoLixo(perguntaDetalheDbEnum.get(0).getId());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Handles the one multi-choice group mapped onto the household. Every option id is kept, in
	 * row order, as the animals list.
	 */
	private void putEnumValue(V301CadastroDomiciliarTransport transport,
			List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
		GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
				.valueOf(perguntaDetalheDbEnum.get(0));
		if (groupPerguntaDetalheDbEnum != null) {
			switch (groupPerguntaDetalheDbEnum) {
			case ANIMAIS_DOMICILIO:
				List<Long> animaisNoDomicilio = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					animaisNoDomicilio.add(pergunta.getId());
				}

				transport.setAnimaisNoDomicilio(animaisNoDomicilio);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fills the free-valued housing fields from the answers under question ids 61, 60 and 63; an
	 * id with no answers leaves its field null.
	 */
	private void putObjectValue(V301CondicaoMoradiaTransport transport,
			Map<Long, List<Object>> respostasObjectMap) {
		transport.setNuComodos(getValueAsString(respostasObjectMap.get(61L)));
		transport.setNuMoradores(getValueAsString(respostasObjectMap.get(60L)));
		transport.setStDisponibilidadeEnergiaEletrica(getValueAsBoolean(respostasObjectMap.get(63L)));
	}

	/**
	 * Returns the first value as a Boolean, or null when the list is missing or empty or its first
	 * value is null. A first value of another type throws ClassCastException, so these questions
	 * must be answered by flag only.
	 */
	private Boolean getValueAsBoolean(List<Object> respostas) { 
		Boolean resposta = null;
		if (respostas != null && !respostas.isEmpty()
				&& respostas.get(0) != null) {
			resposta = (Boolean) respostas.get(0);
		}

		return resposta;
	}

	/**
	 * Returns the first value when it is a non-blank String and null otherwise. A non-String first
	 * value throws ClassCastException, so these questions must be answered with text.
	 */
	private String getValueAsString(List<Object> respostas) {
		String resposta = null;

		if (respostas != null && !respostas.isEmpty()
				&& StringUtils.isNotBlank((String) respostas.get(0))) {
			resposta = (String) respostas.get(0);
		}

		return resposta;
	}
}
