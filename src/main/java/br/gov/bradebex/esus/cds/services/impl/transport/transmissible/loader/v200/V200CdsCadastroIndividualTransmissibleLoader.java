/*
 * Turns one stored individual registration record into the transport object that carries it
 * between systems, for the transport versions declared on the class. load reads the entity by id,
 * builds the header through the injected header loader and copies the identification fields,
 * decrypting the two card numbers. It then creates the socio-demographic, health and
 * street-situation sections and sorts the citizen's answers into two maps: choice answers grouped
 * per question, and free answers keyed by question id. Each choice group is offered to the three
 * putEnumValue overloads, which act only on the groups they know. The putObjectValue overloads
 * then read fixed question ids through the getValueAs helpers.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.services.impl.utils.GroupPerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual.V2000CadastroIndividualTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual.V2000CondicoesDeSaudeTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual.V2000EmSituacaoDeRuaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual.V2000IdentificacaoUsuarioCidadaoTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual.V2000InformacoesSocioDemograficasTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000HeaderCdsCadastroTransport;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Loader responsável por carregar um ficha de cadastro individual, para
 * montagem do transmissible.
 * 
 */
@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_CADASTRO_INDIVIDUAL)
public class V200CdsCadastroIndividualTransmissibleLoader
		implements TransmissibleLoader<V2000CadastroIndividualTransport> {

	/**
	 * Container-managed persistence context, used only by load to fetch the registration by
	 * primary key.
	 */
	@PersistenceContext
	private EntityManager em;

	/**
	 * Supplies the common header section, built from the registering professional's id; load then
	 * overwrites microarea and attendance date on the returned header, and the municipality code
	 * when an origin locality exists.
	 */
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	/**
	 * The id must name an existing record, because the result of find and its registering
	 * professional are dereferenced at once. Each section is attached to the transport before it
	 * is filled, so the later putEnumValue and putObjectValue calls change the same instances the
	 * returned transport holds.
	 */
	@Override
	public V2000CadastroIndividualTransport load(Long id) throws Exception {
		CdsCadastroIndividual entity = em.find(CdsCadastroIndividual.class, id);

		V2000CadastroIndividualTransport transport = new V2000CadastroIndividualTransport();

		transport.setStatusTermoRecusaCadastroIndividualAtencaoBasica(entity.getStatusRecusaCadastro());
		transport.setFichaAtualizada(entity.getFichaAtualizada());
		transport.setUuidFichaOriginadora(entity.getUuidOrigem());
		transport.setUuid(entity.getUuid());
		// Flags and uuids are copied unchanged; only the origin CDS type is converted, to Integer,
		// through NumberUtils.
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTipoCdsOrigem()));

		V2000HeaderCdsCadastroTransport dadosGerais = headerTransmissibleLoader
				.loadV2000HeaderCdsCadastro(entity.getProfissionalCadastrante().getId());
		dadosGerais.setMicroarea(NumberUtils.castToLong(entity.getCodigoMicroarea()));
		dadosGerais.setDataAtendimento(entity.getDataCadastro());
		// Origin locality is optional; without it the header keeps whatever municipality code the
		// header loader set.
		if (entity.getLocalidadeOrigem() != null) {
			dadosGerais.setCodigoIbgeMunicipio(entity.getLocalidadeOrigem().getIbge());
		}
		transport.setDadosGerais(dadosGerais);

		V2000IdentificacaoUsuarioCidadaoTransport identificacaoUsuarioCidadao = new V2000IdentificacaoUsuarioCidadaoTransport();
		identificacaoUsuarioCidadao.setNomeSocialCidadao(entity.getNomeSocialCidadao());
		identificacaoUsuarioCidadao.setDataNascimentoCidadao(entity.getDataNascimentoCidadao());
		identificacaoUsuarioCidadao.setDataNascimentoResponsavel(entity.getDataNascimentoResponsavel());
		identificacaoUsuarioCidadao.setDesconheceNomeMae(entity.getDesconheceNomeMae());
		identificacaoUsuarioCidadao.setEmailCidadao(entity.getEmailCidadao());
		// Each coded field in this section (nationality, sex, birth country, birth municipality,
		// race/colour) is copied only when its association is present, and the transport field is
		// left unset otherwise.
		if (entity.getNacionalidade() != null) {
			identificacaoUsuarioCidadao.setNacionalidadeCidadao(entity.getNacionalidade().getNacionalidadeDbEnum().getId());
		}
		identificacaoUsuarioCidadao.setNomeCidadao(entity.getNomeCidadao());
		identificacaoUsuarioCidadao.setNomeMaeCidadao(entity.getNomeMae());
		// Both card numbers, the citizen's and the responsible person's, go through the shared
		// symmetric-encryption instance's decrypt before they reach the transport.
		String decryptedCns = SymmetricEncryptionUtils.getInstance().decrypt(entity.getCnsCidadao());
		identificacaoUsuarioCidadao.setNumeroCartaoSus(decryptedCns);
		identificacaoUsuarioCidadao
				.setNumeroCartaoSusResponsavel(SymmetricEncryptionUtils.getInstance().decrypt(entity.getNumCartaoSusResponsavel()));
		identificacaoUsuarioCidadao.setNumeroCelularCidadao(entity.getNumeroCelularCidadao());
		identificacaoUsuarioCidadao.setNumeroNisPisPasep(entity.getNumPisPasep());
		if (entity.getSexoCidadao() != null) {
			identificacaoUsuarioCidadao.setSexoCidadao(entity.getSexoCidadao().getId());
		}
		identificacaoUsuarioCidadao.setStatusEhResponsavel(entity.getStatusResponsavelFamiliar());
		if (entity.getPais() != null) {
			identificacaoUsuarioCidadao.setPaisNascimento(entity.getPais().getId());
		}
		if (entity.getMunicipioNascimento() != null) {
			identificacaoUsuarioCidadao.setCodigoIbgeMunicipioNascimento(entity.getMunicipioNascimento().getIbge());
		}
		if (entity.getRacaCorCidadao() != null) {
			identificacaoUsuarioCidadao.setRacaCorCidadao(entity.getRacaCorCidadao().getId());
		}
		transport.setIdentificacaoUsuarioCidadao(identificacaoUsuarioCidadao);

		V2000InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport = new V2000InformacoesSocioDemograficasTransport();
		// Occupation is optional; the socio-demographic section is attached even when it stays
		// empty here, because the answer loop below fills it.
		if (entity.getCbo() != null) {
			informacoesSocioDemograficasTransport.setOcupacaoCodigoCbo2002(entity.getCbo().getCbo2002());
		}
		transport.setInformacoesSocioDemograficas(informacoesSocioDemograficasTransport);

		// The health and street-situation sections start empty and receive values only from the
		// citizen's answers.
		V2000CondicoesDeSaudeTransport condicoesDeSaudeTransport = new V2000CondicoesDeSaudeTransport();
		transport.setCondicoesDeSaude(condicoesDeSaudeTransport);

		V2000EmSituacaoDeRuaTransport emSituacaoDeRuaTransport = new V2000EmSituacaoDeRuaTransport();
		transport.setEmSituacaoDeRua(emSituacaoDeRuaTransport);

		// Choice answers, keyed by the question object itself, so grouping follows that type's
		// equals and hashCode; each list holds the chosen details in the order the answers are
		// iterated.
		Map<Object, List<PerguntaDetalheDbEnum>> respostasEnumMap = new HashMap<Object, List<PerguntaDetalheDbEnum>>();
		// Free answers keyed by question id; each element is the answer text or, when that text is
		// blank, the boolean answer, which may itself be null.
		Map<Long, List<Object>> respostasObjectMap = new HashMap<Long, List<Object>>();

		// An answer with a detail counts as a choice and anything else as a free answer. Example:
		// two answers to the same multi-select question with details A and B produce one entry [A,
		// B], while a yes/no answer with blank text adds its Boolean under its question id.
		for (CidadaoResposta cidadaoResposta : entity.getCadastroIndividuaRespostas()) {
			List<PerguntaDetalheDbEnum> respostasEnum = null;
			List<Object> respostasObject = null;

			if (cidadaoResposta.getDetalhe() != null) {
				// A list is created the first time a question appears, so every list in either map
				// holds at least one element; putEnumValue relies on this when it reads get(0).
				respostasEnum = respostasEnumMap.get(cidadaoResposta.getPergunta());
				if (respostasEnum == null) {
					respostasEnum = new ArrayList<PerguntaDetalheDbEnum>();
					respostasEnumMap.put(cidadaoResposta.getPergunta(), respostasEnum);
				}
				// Stores the detail's identifier enum rather than the detail itself; the
				// putEnumValue overloads take both the group and the ids from it.
				respostasEnum.add(cidadaoResposta.getDetalhe().getIdentificador());
			} else {
				respostasObject = respostasObjectMap.get(cidadaoResposta.getPergunta().getId());
				if (respostasObject == null) {
					respostasObject = new ArrayList<Object>();
					respostasObjectMap.put(cidadaoResposta.getPergunta().getId(), respostasObject);
				}
				respostasObject
						.add(StringUtils.isBlank(cidadaoResposta.getRespostaTexto()) ? cidadaoResposta.getRespostaBooleana()
								: cidadaoResposta.getRespostaTexto());
			}
		}

		// Each question's list is passed to all three sections; every overload ends in a default
		// that does nothing, so a list affects only the section whose switch names its group.
		for (Map.Entry<Object, List<PerguntaDetalheDbEnum>> entry : respostasEnumMap.entrySet()) {
			putEnumValue(informacoesSocioDemograficasTransport, entry.getValue());
			putEnumValue(condicoesDeSaudeTransport, entry.getValue());
			putEnumValue(emSituacaoDeRuaTransport, entry.getValue());
		}

		// Free answers are applied after the choice loop; these overloads call setters that differ
		// from those of the enum overloads, so neither pass overwrites the other.
		putObjectValue(informacoesSocioDemograficasTransport, respostasObjectMap);
		putObjectValue(condicoesDeSaudeTransport, respostasObjectMap);
		putObjectValue(emSituacaoDeRuaTransport, respostasObjectMap);

		return transport;
	}

	/**
	 * The group is resolved from the first detail only. Single-choice groups use just the first
	 * detail's id, while DEFICIENCIA copies every id in order. Example: details with ids 3 and 5
	 * give [3, 5] under DEFICIENCIA, but under SITUACAO_MERCADO_TRABALHO only 3 is sent.
	 */
	private static void putEnumValue(V2000InformacoesSocioDemograficasTransport transport,
			List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
		GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
				.valueOf(perguntaDetalheDbEnum.get(0));

		// A detail that resolves to no group leaves the transport untouched.
		if (groupPerguntaDetalheDbEnum != null) {
			switch (groupPerguntaDetalheDbEnum) {
			case RELACAO_PARENTESCO:
				transport.setRelacaoParentescoCidadao(perguntaDetalheDbEnum.get(0).getId());
				break;
			case SITUACAO_MERCADO_TRABALHO:
				transport.setSituacaoMercadoTrabalhoCidadao(perguntaDetalheDbEnum.get(0).getId());
				break;
			case CURSO_ELEVADO:
				transport.setGrauInstrucaoCidadao(perguntaDetalheDbEnum.get(0).getId());
				break;
			case CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA:
				transport.setResponsavelPorCrianca(perguntaDetalheDbEnum.get(0).getId());
				break;
			case ORIENTACAO_SEXUALV20:
				transport.setOrientacaoSexualCidadao(perguntaDetalheDbEnum.get(0).getId());
				break;
			case SAIDA_CIDADAO:
				transport.setMotivoSaidaCidadao(perguntaDetalheDbEnum.get(0).getId());
				break;
			// Multi-select: one entry per chosen detail, and the new list replaces any list set
			// earlier.
			case DEFICIENCIA:
				List<Long> deficienciasCidadao = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					deficienciasCidadao.add(pergunta.getId());
				}
				transport.setDeficienciasCidadao(deficienciasCidadao);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Food origin and personal hygiene are multi-select and keep every id; meals per day and time
	 * on the street take only the first detail's id.
	 */
	private static void putEnumValue(V2000EmSituacaoDeRuaTransport transport,
			List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
		GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
				.valueOf(perguntaDetalheDbEnum.get(0));

		if (groupPerguntaDetalheDbEnum != null) {
			switch (groupPerguntaDetalheDbEnum) {
			case ORIGEM_ALIMENTO_SITUACAO_RUA:
				List<Long> origemAlimentos = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					origemAlimentos.add(pergunta.getId());
				}
				transport.setOrigemAlimentoSituacaoRua(origemAlimentos);
				break;
			case QUANTIDADE_ALIMENTACOES_AO_DIA_SITUACAO_RUA:
				transport.setQuantidadeAlimentacoesAoDiaSituacaoRua(perguntaDetalheDbEnum.get(0).getId());
				break;
			case HIGIENE_PESSOAL_SITUACAO_RUA:
				List<Long> higienePessoal = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					higienePessoal.add(pergunta.getId());
				}
				transport.setHigienePessoalSituacaoRua(higienePessoal);
				break;
			case TEMPO_SITUACAO_RUA:
				transport.setTempoSituacaoRua(perguntaDetalheDbEnum.get(0).getId());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Weight situation is single-choice; the heart, kidney and respiratory disease groups each
	 * collect every selected id into a new list.
	 */
	private static void putEnumValue(V2000CondicoesDeSaudeTransport transport,
			List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
		GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
				.valueOf(perguntaDetalheDbEnum.get(0));

		if (groupPerguntaDetalheDbEnum != null) {
			switch (groupPerguntaDetalheDbEnum) {
			case SITUACAO_PESO:
				transport.setSituacaoPeso(perguntaDetalheDbEnum.get(0).getId());
				break;
			case DOENCA_CARDIACA:
				List<Long> doencaCardiaca = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					doencaCardiaca.add(pergunta.getId());
				}
				transport.setDoencaCardiaca(doencaCardiaca);
				break;
			case DOENCA_RINS:
				List<Long> doencaRins = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					doencaRins.add(pergunta.getId());
				}
				transport.setDoencaRins(doencaRins);
				break;
			case DOENCA_RESPIRATORIA:
				List<Long> doencaRespiratoria = new ArrayList<Long>();
				for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
					doencaRespiratoria.add(pergunta.getId());
				}
				transport.setDoencaRespiratoria(doencaRespiratoria);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads each free answer by its question id. A missing key reaches the helpers as null and
	 * returns null, so an unanswered question leaves its field null rather than false.
	 */
	private void putObjectValue(V2000InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport,
			Map<Long, List<Object>> respostasObjectMap) {
		// Povo ou comunidade tradicional informado
		informacoesSocioDemograficasTransport.setPovoComunidadeTradicional(getValueAsString(respostasObjectMap.get(6L)));
		// Pergunta = "Você frequenta escola ou creche?"
		informacoesSocioDemograficasTransport.setStatusFrequentaEscola(getValueAsBoolean(respostasObjectMap.get(54L)));
		// Frequenta benzedeira
		informacoesSocioDemograficasTransport
				.setStatusFrequentaBenzedeira(getValueAsBoolean(respostasObjectMap.get(2L)));
		// Pergunta = "Você participa de grupos comunitários
		// (associações, cooperativas, cineclube, times, grupo
		// de jovens)?"
		informacoesSocioDemograficasTransport
				.setStatusParticipaGrupoComunitario(getValueAsBoolean(respostasObjectMap.get(3L)));
		// Pergunta = "Você possui plano de saúde particular?"
		informacoesSocioDemograficasTransport
				.setStatusPossuiPlanoSaudePrivado(getValueAsBoolean(respostasObjectMap.get(4L)));
		// Pergunta = "Você é membro de algum povo ou comunidade
		// tradicional?"
		informacoesSocioDemograficasTransport
				.setStatusMembroPovoComunidadeTradicional(getValueAsBoolean(respostasObjectMap.get(5L)));
		// Pergunta = "Deseja informar sua orientação sexual?"
		informacoesSocioDemograficasTransport
				.setStatusDesejaInformarOrientacaoSexual(getValueAsBoolean(respostasObjectMap.get(7L)));
		// Pergunta = "Tem alguma deficiência?"
		informacoesSocioDemograficasTransport.setStatusTemAlgumaDeficiencia(getValueAsBoolean(respostasObjectMap.get(9L)));

	}

	/**
	 * Two text answers followed by six yes/no answers; for each question only the first recorded
	 * answer is used.
	 */
	private void putObjectValue(V2000EmSituacaoDeRuaTransport emSituacaoDeRuaTransport,
			Map<Long, List<Object>> respostasObjectMap) {
		// Pergunta = "Qual instituição ou serviço?"
		emSituacaoDeRuaTransport.setOutraInstituicaoQueAcompanha(getValueAsString(respostasObjectMap.get(14L)));
		// Pergunta = "Qual é o grau de parentesco do familiar que
		// frequenta ou visita?"
		emSituacaoDeRuaTransport.setGrauParentescoFamiliarFrequentado(getValueAsString(respostasObjectMap.get(18L)));
		// Pergunta = "Tem acesso à higiene pessoal?"
		emSituacaoDeRuaTransport
				.setStatusTemAcessoHigienePessoalSituacaoRua(getValueAsBoolean(respostasObjectMap.get(50L)));
		// Pergunta = "Em situação de rua?"
		emSituacaoDeRuaTransport.setStatusSituacaoRua(getValueAsBoolean(respostasObjectMap.get(11L)));
		// Pergunta = "Você é acompanhado por outra instituição?"
		emSituacaoDeRuaTransport
				.setStatusAcompanhadoPorOutraInstituicao(getValueAsBoolean(respostasObjectMap.get(13L)));
		// Pergunta = "Você recebe benefício (cartão alimentação,
		// cesta básica, bolsa família)?"
		emSituacaoDeRuaTransport.setStatusRecebeBeneficio(getValueAsBoolean(respostasObjectMap.get(15L)));
		// Pergunta = "Possui referência familiar?"
		emSituacaoDeRuaTransport.setStatusPossuiReferenciaFamiliar(getValueAsBoolean(respostasObjectMap.get(16L)));
		// Pergunta = "Visita ou frequenta o familiar
		// periodicamente?"
		emSituacaoDeRuaTransport
				.setStatusVisitaFamiliarFrequentemente(getValueAsBoolean(respostasObjectMap.get(17L)));
	}

	/**
	 * Besides single text and yes/no answers, one question may hold several texts, which are
	 * spread over up to three description fields.
	 */
	private void putObjectValue(V2000CondicoesDeSaudeTransport condicoesDeSaudeTransport,
			Map<Long, List<Object>> respostasObjectMap) {
		// Pergunta = "Em qual maternidade foi realizado o
		// acompanhamento pré-natal?"
		condicoesDeSaudeTransport.setMaternidadeDeReferencia(getValueAsString(respostasObjectMap.get(20L)));
		// Causa da internação nos últimos 12 meses
		condicoesDeSaudeTransport
				.setDescricaoCausaInternacaoEm12Meses(getValueAsString(respostasObjectMap.get(39L)));
		// Pergunta = "Descrição das plantas medicinais"
		condicoesDeSaudeTransport
				.setDescricaoPlantasMedicinaisUsadas(getValueAsString(respostasObjectMap.get(44L)));
		// Non-null texts in stored order. Example: one answer fills only the first field and
		// leaves the other two null, while four answers drop the fourth. The helper never returns
		// null, so the size checks below need no null guard.
		List<String> condicoesSaude = getValueAsStringList(respostasObjectMap.get(47L));
		// Pergunta = "Condições em Saúde"
		condicoesDeSaudeTransport
				.setDescricaoOutraCondicao1(condicoesSaude.size() > 0 ? condicoesSaude.get(0) : null);
		condicoesDeSaudeTransport
				.setDescricaoOutraCondicao2(condicoesSaude.size() > 1 ? condicoesSaude.get(1) : null);
		condicoesDeSaudeTransport
				.setDescricaoOutraCondicao3(condicoesSaude.size() > 2 ? condicoesSaude.get(2) : null);
		// Pergunta = "Você é uma gestante?"
		condicoesDeSaudeTransport.setStatusEhGestante(getValueAsBoolean(respostasObjectMap.get(19L)));
		// Pergunta = "Você é fumante?"
		condicoesDeSaudeTransport.setStatusEhFumante(getValueAsBoolean(respostasObjectMap.get(22L)));
		// Pergunta = "Você é dependente do álcool?"
		condicoesDeSaudeTransport.setStatusEhDependenteAlcool(getValueAsBoolean(respostasObjectMap.get(23L)));
		// Pergunta = "Você é dependente de outras drogas?"
		condicoesDeSaudeTransport
				.setStatusEhDependenteOutrasDrogas(getValueAsBoolean(respostasObjectMap.get(24L)));
		// Pergunta = "Tem hipertensão arterial (pressão alta)?"
		condicoesDeSaudeTransport
				.setStatusTemHipertensaoArterial(getValueAsBoolean(respostasObjectMap.get(25L)));
		// Pergunta = "Tem diabetes?"
		condicoesDeSaudeTransport.setStatusTemDiabetes(getValueAsBoolean(respostasObjectMap.get(26L)));
		// Pergunta = "Teve AVC (Acidente Vascular Cerebral -
		// Derrame)?"
		condicoesDeSaudeTransport.setStatusTeveAvcDerrame(getValueAsBoolean(respostasObjectMap.get(27L)));
		// Pergunta = "Teve infarto?"
		condicoesDeSaudeTransport.setStatusTeveInfarto(getValueAsBoolean(respostasObjectMap.get(28L)));
		// Pergunta = "Teve doença cardíaca?"
		condicoesDeSaudeTransport
				.setStatusTeveDoencaCardiaca(getValueAsBoolean(respostasObjectMap.get(29L)));
		// Pergunta = "Tem ou teve problemas renais?"
		condicoesDeSaudeTransport.setStatusTemTeveDoencasRins(getValueAsBoolean(respostasObjectMap.get(31L)));
		// Pergunta = "Tem doença respiratória?"
		condicoesDeSaudeTransport
				.setStatusTemDoencaRespiratoria(getValueAsBoolean(respostasObjectMap.get(33L)));
		// Pergunta = "Teve câncer?"
		condicoesDeSaudeTransport.setStatusTemTeveCancer(getValueAsBoolean(respostasObjectMap.get(37L)));
		// Pergunta = "Tem hanseníase?"
		condicoesDeSaudeTransport.setStatusTemHanseniase(getValueAsBoolean(respostasObjectMap.get(35L)));
		// Pergunta = "Tem ou teve tuberculose?"
		condicoesDeSaudeTransport.setStatusTemTuberculose(getValueAsBoolean(respostasObjectMap.get(36L)));
		// Pergunta = "Você foi internado(a) nos últimos
		// nos 12 meses?"
		condicoesDeSaudeTransport
				.setStatusTeveInternadoEm12Meses(getValueAsBoolean(respostasObjectMap.get(38L)));
		// Pergunta = "Possui algum tipo de acompanhamento psíquico
		// ou algum problema mental?"
		condicoesDeSaudeTransport
				.setStatusTratamentoPsiquicoOuProblemaMental(
						getValueAsBoolean(respostasObjectMap.get(40L)));
		// Pergunta = "Você está acamado?"
		condicoesDeSaudeTransport.setStatusEstaAcamado(getValueAsBoolean(respostasObjectMap.get(41L)));
		// Pergunta = "Você está domiciliado?"
		condicoesDeSaudeTransport.setStatusEstaDomiciliado(getValueAsBoolean(respostasObjectMap.get(42L)));
		// Pergunta = "Você toma plantas medicinais"
		condicoesDeSaudeTransport.setStatusUsaPlantaMedicinais(getValueAsBoolean(respostasObjectMap.get(43L)));
		// Pergunta = "Você utiliza de outras práticas integrativas ou
		// complementares"
		condicoesDeSaudeTransport
				.setStatusUsaOutrasPraticasIntegrativasOuComplementares(
						getValueAsBoolean(respostasObjectMap.get(45L)));
	}

	/**
	 * Returns an empty list for null or empty input. Each non-null element is cast to String, so
	 * every answer stored under the question must be text.
	 */
	private List<String> getValueAsStringList(List<Object> respostas) {
		List<String> values = new ArrayList<String>();

		if (respostas != null && !respostas.isEmpty()) {
			for (Object object : respostas) {
				if (object != null) {
					values.add((String) object);
				}
			}
		}

		return values;
	}

	/**
	 * Only the first answer counts, and it must be a Boolean or null for the cast to succeed. Null
	 * input, an empty list or a null first element all give null.
	 */
	private Boolean getValueAsBoolean(List<Object> respostas) {
		Boolean resposta = null;

		if (respostas != null && !respostas.isEmpty() && respostas.get(0) != null) {
			resposta = (Boolean) respostas.get(0);
		}

		return resposta;
	}

	private String getValueAsString(List<Object> respostas) {
		String resposta = null;

		// Only the first answer is considered; it is cast to String before the blank check, and a
		// blank text is returned as null, the same as no answer.
		if (respostas != null && !respostas.isEmpty() && StringUtils.isNotBlank((String) respostas.get(0))) {
			resposta = (String) respostas.get(0);
		}

		return resposta;
	}

}
