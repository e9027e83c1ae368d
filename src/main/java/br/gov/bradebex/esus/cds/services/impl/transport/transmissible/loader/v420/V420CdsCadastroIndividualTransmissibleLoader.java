/*
 * Builds the V420 individual registration transport from a stored CdsCadastroIndividual entity
 * that is looked up by id. load copies plain columns straight across and asks
 * HeaderTransmissibleLoader for the professional header. It also decrypts the two stored card
 * numbers. It then turns the entity's question answers into transport fields in two passes.
 * Answers with an enumerated detail are grouped per question and sent through
 * GroupPerguntaDetalheDbEnum to the putEnumValue overloads, while text or boolean answers are
 * grouped by question id and read at fixed ids by the putObjectValue overloads through the
 * getValueAs helpers.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v420;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.services.impl.utils.GroupPerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420CadastroIndividualTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420CondicoesDeSaudeTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420EmSituacaoDeRuaTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420IdentificacaoUsuarioCidadaoTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420InformacoesSocioDemograficasTransport;
import br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual.V420SaidaCidadaoCadastroTransport;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;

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
 * Registers this loader for the FICHA_CADASTRO_INDIVIDUAL transmissible type across transport
 * versions V3_2_0 through V4_2_0, so the same V420 transport shape is returned for every version
 * in that range.
 */
@TransportVersion(minimum = TransportVersionEnum.V3_2_0, maximum = TransportVersionEnum.V4_2_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_CADASTRO_INDIVIDUAL)
public class V420CdsCadastroIndividualTransmissibleLoader implements TransmissibleLoader<V420CadastroIndividualTransport> {

    /**
     * Container-managed persistence context; in this class it is used only to find the
     * registration entity at the start of load.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Supplies the single-lotação header; load calls setters on the returned header object, so it
     * is changed in place before being attached to the transport.
     */
    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    /**
     * The four section objects are attached to transport and the two answer maps are built before
     * the putEnumValue and putObjectValue passes run. Those passes write into the same instances
     * already referenced by transport, so the result is complete when returned. Exceptions from
     * the lookup, decryption or casts propagate to the caller.
     */
    @Override
    public V420CadastroIndividualTransport load(Long id) throws Exception {

        // Precondition: a registration with this id exists, because every following step reads
        // from entity.
        final CdsCadastroIndividual entity = em.find(CdsCadastroIndividual.class, id);

        final V420CadastroIndividualTransport transport = new V420CadastroIndividualTransport();
        transport.setStatusTermoRecusaCadastroIndividualAtencaoBasica(entity.getStatusRecusaCadastro());
        transport.setStatusCadastroIndividualInativo(entity.getStatusInativo());
        transport.setStatusGeradoAutomaticamente(entity.getStatusGeradoAutomaticamente());
        transport.setFichaAtualizada(entity.getFichaAtualizada());
        transport.setUuidFichaOriginadora(entity.getUuidOrigem());
        transport.setUuid(entity.getUuid());
        // The stored origin type is converted to Integer through NumberUtils because the transport
        // field is an Integer.
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTipoCdsOrigem()));

        // The header is looked up by the registering professional's id, so
        // getProfissionalCadastrante must be set on the entity.
        final UnicaLotacaoHeaderTransport dadosGerais = headerTransmissibleLoader.loadUnicaLotacaoHeader(entity
                .getProfissionalCadastrante().getId());

        // The registration date becomes the header's attendance date, replacing whatever the
        // header loader put there.
        dadosGerais.setDataAtendimento(entity.getDataCadastro());

        // The municipality IBGE code is overridden only when an origin locality exists; otherwise
        // the header keeps the code it was loaded with.
        if (entity.getLocalidadeOrigem() != null) {
            dadosGerais.setCodigoIbgeMunicipio(entity.getLocalidadeOrigem().getIbge());
        }

        transport.setHeaderTransport(dadosGerais);

        // In the identification block, nullable relations (nationality, sex, ethnicity, country,
        // birth municipality, race) are copied as ids only when present, and the transport field
        // is left unset otherwise. Plain columns are copied as they are.
        final V420IdentificacaoUsuarioCidadaoTransport identificacaoUsuarioCidadao = new V420IdentificacaoUsuarioCidadaoTransport();
        identificacaoUsuarioCidadao.setNomeSocial(entity.getNomeSocialCidadao());
        identificacaoUsuarioCidadao.setDataNascimentoCidadao(entity.getDataNascimentoCidadao());
        identificacaoUsuarioCidadao.setDesconheceNomeMae(entity.getDesconheceNomeMae());
        identificacaoUsuarioCidadao.setDesconheceNomePai(entity.getDesconheceNomePai());
        identificacaoUsuarioCidadao.setEmailCidadao(entity.getEmailCidadao());

        // Nationality reaches its id through its DB enum, while the other relations below expose
        // getId directly.
        if (entity.getNacionalidade() != null) {
            identificacaoUsuarioCidadao.setNacionalidadeCidadao(entity.getNacionalidade().getNacionalidadeDbEnum().getId());
        }

        identificacaoUsuarioCidadao.setNomeCidadao(entity.getNomeCidadao());
        identificacaoUsuarioCidadao.setNomeMaeCidadao(entity.getNomeMae());
        identificacaoUsuarioCidadao.setNomePaiCidadao(entity.getNomePai());

        /**
         * Descriptografar os dados do cns cidadão para o payload
         */
        String decryptedCns = SymmetricEncryptionUtils.getInstance().decrypt(entity.getCnsCidadao());
        identificacaoUsuarioCidadao.setCnsCidadao(decryptedCns);

        // Only the two card numbers go through SymmetricEncryptionUtils; the CPF values, for both
        // the citizen and the responsible person, are copied as stored.
        identificacaoUsuarioCidadao.setCpfCidadao(entity.getCpfCidadao());

        /**
         * Descriptografar os dados do cns responsavel para o payload
         */
        identificacaoUsuarioCidadao.setCnsResponsavelFamiliar(SymmetricEncryptionUtils.getInstance().decrypt(
                entity.getNumCartaoSusResponsavel()));

        identificacaoUsuarioCidadao.setCpfResponsavelFamiliar(entity.getCpfResponsavel());
        identificacaoUsuarioCidadao.setTelefoneCelular(entity.getNumeroCelularCidadao());
        identificacaoUsuarioCidadao.setNumeroNisPisPasep(entity.getNumPisPasep());
        identificacaoUsuarioCidadao.setStatusEhResponsavel(entity.getStatusResponsavelFamiliar());

        // Sex is read once into a local and mapped to its id only when set, so a registration
        // without sex leaves that transport field unset.
        final Sexo sexoCidadao = entity.getSexoCidadao();
        if (sexoCidadao != null) {
            identificacaoUsuarioCidadao.setSexoCidadao(sexoCidadao.getId());
        }

        if (entity.getEtnia() != null) {
            identificacaoUsuarioCidadao.setEtnia(entity.getEtnia().getId());
        }

        if (entity.getPais() != null) {
            identificacaoUsuarioCidadao.setPaisNascimento(entity.getPais().getId());
        }

        if (entity.getMunicipioNascimento() != null) {
            identificacaoUsuarioCidadao.setCodigoIbgeMunicipioNascimento(entity.getMunicipioNascimento().getIbge());
        }

        if (entity.getRacaCorCidadao() != null) {
            identificacaoUsuarioCidadao.setRacaCorCidadao(entity.getRacaCorCidadao().getId());
        }

        identificacaoUsuarioCidadao.setDtNaturalizacao(entity.getDataNaturalizacao());
        identificacaoUsuarioCidadao.setPortariaNaturalizacao(entity.getPortariaNaturalizacao());
        identificacaoUsuarioCidadao.setDtEntradaBrasil(entity.getDataEntradaBrasil());
        identificacaoUsuarioCidadao.setMicroArea(entity.getCodigoMicroarea());
        identificacaoUsuarioCidadao.setStForaArea(entity.getStatusForaArea());

        transport.setIdentificacaoUsuarioCidadao(identificacaoUsuarioCidadao);

        // Only the death date and certificate number are copied here. The exit reason is filled
        // later from enumerated answers by the putEnumValue overload for this section.
        final V420SaidaCidadaoCadastroTransport saidaCidadaoCadastroTransport = new V420SaidaCidadaoCadastroTransport();
        saidaCidadaoCadastroTransport.setDataObito(entity.getDataObito());
        saidaCidadaoCadastroTransport.setNumeroDO(entity.getNumeroDO());
        transport.setSaidaCidadaoCadastro(saidaCidadaoCadastroTransport);

        // Only the CBO 2002 occupation code comes straight from the entity; every other
        // socio-demographic field is filled by the answer passes below.
        final V420InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport = new V420InformacoesSocioDemograficasTransport();

        if (entity.getCbo() != null) {
            informacoesSocioDemograficasTransport.setOcupacaoCodigoCbo2002(entity.getCbo().getCbo2002());
        }

        transport.setInformacoesSocioDemograficas(informacoesSocioDemograficasTransport);

        // The health conditions and street situation sections start empty and are attached first,
        // so the later passes fill the very instances the transport already holds.
        final V420CondicoesDeSaudeTransport condicoesDeSaudeTransport = new V420CondicoesDeSaudeTransport();
        transport.setCondicoesDeSaude(condicoesDeSaudeTransport);

        final V420EmSituacaoDeRuaTransport emSituacaoDeRuaTransport = new V420EmSituacaoDeRuaTransport();
        transport.setEmSituacaoDeRua(emSituacaoDeRuaTransport);

        // Enum answers are keyed by the question object itself, so grouping depends on its equals
        // and hashCode under HashMap. Text and boolean answers are keyed by the question's Long id
        // so that putObjectValue can look them up by literal ids.
        Map<Object, List<PerguntaDetalheDbEnum>> respostasEnumMap = new HashMap<Object, List<PerguntaDetalheDbEnum>>();
        Map<Long, List<Object>> respostasObjectMap = new HashMap<Long, List<Object>>();

        // Agrupa as respostas por pergunta: detalhes enumerados de um lado, texto/booleano do outro
        for (CidadaoResposta cidadaoResposta : entity.getCadastroIndividuaRespostas()) {
            List<PerguntaDetalheDbEnum> respostasEnum = null;
            List<Object> respostasObject = null;

            // An answer that has a detail counts as an enumerated choice, and each detail
            // identifier is appended to its question's list. For example, a question answered with
            // details D1 then D2 becomes the list [D1, D2], in the order
            // getCadastroIndividuaRespostas returns them. A list is created only when its first
            // answer is added, so no list is empty.
            if (cidadaoResposta.getDetalhe() != null) {
                respostasEnum = respostasEnumMap.get(cidadaoResposta.getPergunta());
                if (respostasEnum == null) {
                    respostasEnum = new ArrayList<PerguntaDetalheDbEnum>();
                    respostasEnumMap.put(cidadaoResposta.getPergunta(), respostasEnum);
                }
                respostasEnum.add(cidadaoResposta.getDetalhe().getIdentificador());
            } else {
                respostasObject = respostasObjectMap.get(cidadaoResposta.getPergunta().getId());
                if (respostasObject == null) {
                    respostasObject = new ArrayList<Object>();
                    respostasObjectMap.put(cidadaoResposta.getPergunta().getId(), respostasObject);
                }

                // Non-blank text wins. Blank or null text falls back to the boolean answer, which
                // may itself be null, so a list can hold null entries that the getValueAs helpers
                // skip or treat as absent.
                respostasObject.add(
                        StringUtils.isBlank(cidadaoResposta.getRespostaTexto()) ? cidadaoResposta.getRespostaBooleana()
                                : cidadaoResposta.getRespostaTexto());
            }
        }

        // Each question's list is offered to all four overloads, and each one acts only on the
        // groups named in its switch. The switches share no group, so a list lands in at most one
        // section. HashMap iteration order is unspecified, so if two questions resolve to the same
        // group, the one visited later overwrites the other.
        for (Map.Entry<Object, List<PerguntaDetalheDbEnum>> entry : respostasEnumMap.entrySet()) {
            putEnumValue(informacoesSocioDemograficasTransport, entry.getValue());
            putEnumValue(saidaCidadaoCadastroTransport, entry.getValue());
            putEnumValue(condicoesDeSaudeTransport, entry.getValue());
            putEnumValue(emSituacaoDeRuaTransport, entry.getValue());
        }

        // The exit section gets no putObjectValue call; its free-value fields were copied from the
        // entity columns above.
        putObjectValue(informacoesSocioDemograficasTransport, respostasObjectMap);
        putObjectValue(condicoesDeSaudeTransport, respostasObjectMap);
        putObjectValue(emSituacaoDeRuaTransport, respostasObjectMap);

        return transport;
    }

    /**
     * The group is resolved from the first detail only, so all details in one list are taken to
     * share a group. When valueOf returns null, the section is left untouched. For the exit group,
     * only the first detail's id becomes the exit reason.
     */
    private void putEnumValue(
            final V420SaidaCidadaoCadastroTransport transport, final List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        final GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
                .valueOf(perguntaDetalheDbEnum.get(0));
        if (groupPerguntaDetalheDbEnum != null) {
            switch (groupPerguntaDetalheDbEnum) {
                case SAIDA_CIDADAO:
                    transport.setMotivoSaidaCidadao(perguntaDetalheDbEnum.get(0).getId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single-choice groups take the first detail's id, and any further details are ignored.
     * Multi-choice groups (children's caretaker and deficiencies) copy every detail id in list
     * order. For example, a deficiency question answered with details whose ids are 3 and 5 yields
     * [3, 5].
     */
    private void putEnumValue(
            final V420InformacoesSocioDemograficasTransport transport, final List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        final GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
                .valueOf(perguntaDetalheDbEnum.get(0));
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

                // The caretaker answer is multi-choice, so the whole list is converted and the
                // order of the details is kept.
                case CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA:
                    List<Long> responsavelPorCrianca = new ArrayList<Long>();
                    for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                        responsavelPorCrianca.add(pergunta.getId());
                    }
                    transport.setResponsavelPorCrianca(responsavelPorCrianca);
                    break;

                case ORIENTACAO_SEXUAL:
                    transport.setOrientacaoSexualCidadao(perguntaDetalheDbEnum.get(0).getId());
                    break;

                case IDENTIDADE_GENERO:
                    transport.setIdentidadeGeneroCidadao(perguntaDetalheDbEnum.get(0).getId());
                    break;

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
     * The same rule applies to the street-situation section: food origin and hygiene collect every
     * detail id, while the meal count and the time on the street keep only the first.
     */
    private void putEnumValue(final V420EmSituacaoDeRuaTransport transport, final List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        final GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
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
     * In the health section, weight situation keeps only the first detail id, while the cardiac,
     * kidney and respiratory disease groups collect every id.
     */
    private void putEnumValue(
            final V420CondicoesDeSaudeTransport transport, final List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        final GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum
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
     * MAPEAMENTO DE RESPOSTAS TIPO OBJECT
     */
    private void putObjectValue(
            final V420InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport,
            Map<Long, List<Object>> respostasObjectMap) {

        // Each field reads a fixed question id. An unanswered question gives null from the map,
        // which the helpers turn into a null field. Question 6 is read as text and the rest as
        // booleans, so their stored answers must have those types for the helper casts to succeed.
        informacoesSocioDemograficasTransport.setPovoComunidadeTradicional(getValueAsString(respostasObjectMap.get(6l)));

        informacoesSocioDemograficasTransport.setStatusFrequentaEscola(getValueAsBoolean(respostasObjectMap.get(54l)));

        informacoesSocioDemograficasTransport.setStatusFrequentaBenzedeira(getValueAsBoolean(respostasObjectMap.get(2l)));

        informacoesSocioDemograficasTransport
                .setStatusParticipaGrupoComunitario(getValueAsBoolean(respostasObjectMap.get(3l)));

        informacoesSocioDemograficasTransport
                .setStatusPossuiPlanoSaudePrivado(getValueAsBoolean(respostasObjectMap.get(4l)));

        informacoesSocioDemograficasTransport
                .setStatusMembroPovoComunidadeTradicional(getValueAsBoolean(respostasObjectMap.get(5l)));

        informacoesSocioDemograficasTransport
                .setStatusDesejaInformarIdentidadeGenero(getValueAsBoolean(respostasObjectMap.get(73l)));

        informacoesSocioDemograficasTransport
                .setStatusDesejaInformarOrientacaoSexual(getValueAsBoolean(respostasObjectMap.get(76l)));

        informacoesSocioDemograficasTransport.setStatusTemAlgumaDeficiencia(getValueAsBoolean(respostasObjectMap.get(9l)));

    }

    /**
     * Questions 14 and 18 are read as text and the others as booleans. Every setter runs
     * unconditionally, so the field of any unanswered question is explicitly set to null.
     */
    private void putObjectValue(
            final V420EmSituacaoDeRuaTransport emSituacaoDeRuaTransport,
            Map<Long, List<Object>> respostasObjectMap) {

        emSituacaoDeRuaTransport.setOutraInstituicaoQueAcompanha(getValueAsString(respostasObjectMap.get(14l)));

        emSituacaoDeRuaTransport.setGrauParentescoFamiliarFrequentado(getValueAsString(respostasObjectMap.get(18l)));

        emSituacaoDeRuaTransport
                .setStatusTemAcessoHigienePessoalSituacaoRua(getValueAsBoolean(respostasObjectMap.get(50l)));

        emSituacaoDeRuaTransport.setStatusSituacaoRua(getValueAsBoolean(respostasObjectMap.get(11l)));

        emSituacaoDeRuaTransport.setStatusAcompanhadoPorOutraInstituicao(getValueAsBoolean(respostasObjectMap.get(13l)));

        emSituacaoDeRuaTransport.setStatusRecebeBeneficio(getValueAsBoolean(respostasObjectMap.get(15l)));

        emSituacaoDeRuaTransport.setStatusPossuiReferenciaFamiliar(getValueAsBoolean(respostasObjectMap.get(16l)));

        emSituacaoDeRuaTransport
                .setStatusVisitaFamiliarFrequentemente(getValueAsBoolean(respostasObjectMap.get(17l)));

    }

    /**
     * Questions 20, 39 and 44 are read as single text values, question 47 as a list spread over
     * three slots, and all the rest as booleans.
     */
    private void putObjectValue(
            final V420CondicoesDeSaudeTransport condicoesDeSaudeTransport,
            Map<Long, List<Object>> respostasObjectMap) {

        condicoesDeSaudeTransport.setMaternidadeDeReferencia(getValueAsString(respostasObjectMap.get(20l)));

        condicoesDeSaudeTransport
                .setDescricaoCausaInternacaoEm12Meses(getValueAsString(respostasObjectMap.get(39l)));

        condicoesDeSaudeTransport
                .setDescricaoPlantasMedicinaisUsadas(getValueAsString(respostasObjectMap.get(44l)));

        // Question 47 may hold several text answers, which fill the three "other condition" slots
        // in order; answers beyond the third are dropped. For example, answers ["A", null, "B"]
        // give ["A", "B"], so slot 1 is "A", slot 2 is "B" and slot 3 is null.
        List<String> condicoesSaude = getValueAsStringList(respostasObjectMap.get(47l));
        condicoesDeSaudeTransport
                .setDescricaoOutraCondicao1(condicoesSaude.size() > 0 ? condicoesSaude.get(0) : null);
        condicoesDeSaudeTransport
                .setDescricaoOutraCondicao2(condicoesSaude.size() > 1 ? condicoesSaude.get(1) : null);
        condicoesDeSaudeTransport
                .setDescricaoOutraCondicao3(condicoesSaude.size() > 2 ? condicoesSaude.get(2) : null);

        condicoesDeSaudeTransport.setStatusEhGestante(getValueAsBoolean(respostasObjectMap.get(19l)));

        condicoesDeSaudeTransport.setStatusEhFumante(getValueAsBoolean(respostasObjectMap.get(22l)));

        condicoesDeSaudeTransport.setStatusEhDependenteAlcool(getValueAsBoolean(respostasObjectMap.get(23l)));

        condicoesDeSaudeTransport
                .setStatusEhDependenteOutrasDrogas(getValueAsBoolean(respostasObjectMap.get(24l)));

        condicoesDeSaudeTransport
                .setStatusTemHipertensaoArterial(getValueAsBoolean(respostasObjectMap.get(25l)));

        condicoesDeSaudeTransport
                .setStatusTemDiabetes(getValueAsBoolean(respostasObjectMap.get(26l)));

        condicoesDeSaudeTransport
                .setStatusTeveAvcDerrame(getValueAsBoolean(respostasObjectMap.get(27l)));

        condicoesDeSaudeTransport
                .setStatusTeveInfarto(getValueAsBoolean(respostasObjectMap.get(28l)));

        condicoesDeSaudeTransport
                .setStatusTeveDoencaCardiaca(getValueAsBoolean(respostasObjectMap.get(29l)));

        condicoesDeSaudeTransport.setStatusTemTeveDoencasRins(getValueAsBoolean(respostasObjectMap.get(31l)));

        condicoesDeSaudeTransport.setStatusTemDoencaRespiratoria(getValueAsBoolean(respostasObjectMap.get(33l)));

        condicoesDeSaudeTransport.setStatusTemTeveCancer(getValueAsBoolean(respostasObjectMap.get(37l)));

        condicoesDeSaudeTransport.setStatusTemHanseniase(getValueAsBoolean(respostasObjectMap.get(35l)));

        condicoesDeSaudeTransport.setStatusTemTuberculose(getValueAsBoolean(respostasObjectMap.get(36l)));

        condicoesDeSaudeTransport
                .setStatusTeveInternadoEm12Meses(getValueAsBoolean(respostasObjectMap.get(38l)));

        condicoesDeSaudeTransport
                .setStatusDiagnosticoMental(getValueAsBoolean(respostasObjectMap.get(75l)));

        condicoesDeSaudeTransport.setStatusEstaAcamado(getValueAsBoolean(respostasObjectMap.get(41l)));

        condicoesDeSaudeTransport.setStatusEstaDomiciliado(getValueAsBoolean(respostasObjectMap.get(42l)));

        condicoesDeSaudeTransport
                .setStatusUsaPlantaMedicinais(getValueAsBoolean(respostasObjectMap.get(43l)));

        condicoesDeSaudeTransport
                .setStatusUsaOutrasPraticasIntegrativasOuComplementares(getValueAsBoolean(respostasObjectMap.get(45l)));
    }

    /**
     * Collects every non-null answer as a String and keeps their order. Null or empty input gives
     * an empty list, never null, which lets the caller check size directly. Each non-null element
     * must be a String, or the cast throws ClassCastException.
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
     * Reads only the first answer. Null input, an empty list or a null first element all give
     * null. A first element that is not a Boolean, such as a text answer, makes the cast throw
     * ClassCastException.
     */
    private Boolean getValueAsBoolean(List<Object> respostas) {
        Boolean resposta = null;
        if ((respostas != null && !respostas.isEmpty()) && (respostas.get(0) != null)) {
            resposta = (Boolean) respostas.get(0);
        }
        return resposta;
    }

    /**
     * Reads only the first answer and returns it only when it is non-blank text, so a blank string
     * becomes null. The element is cast to String before the blank check, so a Boolean stored for
     * a text question throws ClassCastException.
     */
    private String getValueAsString(List<Object> respostas) {
        String resposta = null;
        if ((respostas != null) && (!respostas.isEmpty()) && (StringUtils.isNotBlank((String) respostas.get(0)))) {
            resposta = (String) respostas.get(0);
        }
        return resposta;
    }
}
